package com.veltavo.playnext

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.veltavo.cast.ShadowPlayServices
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.presenters.PlaylistPresenterHolder
import com.veltavo.plus.ui.components.views.PlaylistVideoView
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * Play job, play next: a page's playlist player plays its first video to the end; the player's up next card offers
 * the playlist's next video, which plays when the card's countdown ends. Closing the card ends the playlist's screen.
 */
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class PlayNextFromTheStartTest : AppOnServedStreamsTest() {
    private val activity by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }
    private lateinit var row: PlaylistVideoView
    private lateinit var states: TestObserver<PlayerState>
    private lateinit var card: TestObserver<PlayNextEvent>

    /** The playlist player of a page whose playlist holds video-1 and video-2, playing video-1 to its end. */
    private fun playTheFirstToItsEnd() {
        openRealm()
        val arguments = componentArguments(activity)
        activity.setContentView(arguments.parent)
        row = PlaylistVideoView(arguments, PlaylistPresenterHolder())
        (arguments.parent as FrameLayout).addView(row)
        val player = row.binding.lunaVideoContainer
        states = player.getPlayerStateObservable().test()
        card = player.overlayPlayNextEvents.test()
        val videos = listOf(Video(id = "video-1", name = "The Delta"), Video(id = "video-2", name = "The Source"))
        row.bindModel(PlaylistModel("video-1", videos.map { MediaItem2(id = it.id, title = it.name) }, videos))
        awaitPlayer { PlayNextEvent.OverlayVisible in card.values() }
    }

    private fun loaded() = states.values().filterIsInstance<PlayerState.MediaItemChanged>().map { it.mediaItem.id }

    @Test
    fun `at the end of the playlist's video its next one plays when the up next countdown ends`() {
        playTheFirstToItsEnd()

        awaitPlayer { loaded().size == 2 }
        assertEquals(listOf("video-1", "video-2"), loaded())
        assertEquals(listOf(PlayNextEvent.Displayed, PlayNextEvent.OverlayVisible, PlayNextEvent.PlayNextTriggered), card.values())
        assertEquals(1, row.binding.lunaVideoContainer.getPlaylistPosition())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun `closing the up next card ends the playlist's screen without the next video`() {
        playTheFirstToItsEnd()

        // The page's playlist view found the card's close control in the player.
        row.playNextCloseView!!.performClick()
        awaitPlayer { activity.isFinishing }

        assertTrue(PlayNextEvent.PlayNextTriggered !in card.values())
        assertEquals(listOf("video-1"), loaded())
    }
}
