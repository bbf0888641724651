package com.veltavo.playnext

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.veltavo.cast.ShadowPlayServices
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.playlistPage
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.plus.ui.components.views.PlaylistVideoView
import com.veltavo.plus.ui.components.views.tabbed.content.detail.TabbedContentDetailWidget
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Play job, play next: the app's page screen opens a page whose component is the playlist player template; its
 * player plays the playlist's first video to the end, and the player's up next card offers the next video, which
 * plays when the card's countdown ends. Closing the card ends the playlist's screen. The page's episode list marks
 * the playing video as now playing.
 */
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class PlayNextFromTheStartTest : AppOnServedStreamsTest() {
    // The backend's video page as a playlist player of video-1 and video-2.
    override val backendData by lazy { playlistPage(super.backendData) }
    private val activity by lazy { themedScreen() }
    private lateinit var row: PlaylistVideoView
    private lateinit var states: TestObserver<PlayerState>
    private lateinit var card: TestObserver<PlayNextEvent>

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The page's playlist player, playing video-1 to its end; [states] from when the page shows it (the latest replayed). */
    private fun playTheFirstToItsEnd() {
        openRealm()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val screen = LunaPageLoaderFragment().apply { arguments = PageArguments(PageLoadRequest(url = "/video/river-cities/the-delta")).toBundle() }
        activity.supportFragmentManager.beginTransaction().add(container.id, screen).commitNow()
        awaitPlayer { views(container).any { it is PlaylistVideoView } }
        row = views(container).filterIsInstance<PlaylistVideoView>().single()
        val player = row.binding.lunaVideoContainer
        states = player.getPlayerStateObservable().test()
        card = player.overlayPlayNextEvents.test()
        awaitPlayer { PlayNextEvent.OverlayVisible in card.values() }
    }

    /** Per row of the page's episode list, whether it shows "Now playing". */
    private fun nowPlaying() = views(activity.window.decorView).filterIsInstance<TabbedContentDetailWidget>()
        .map { row -> views(row).any { it is TextView && it.isShown && it.text == activity.getString(R.string.item_info_now_playing) } }

    private fun loaded() = states.values().filterIsInstance<PlayerState.MediaItemChanged>().map { it.mediaItem.id }

    @Test
    fun `at the end of the playlist's video its next one plays when the up next countdown ends`() {
        playTheFirstToItsEnd()

        awaitPlayer { "video-2" in loaded() }
        assertEquals("video-2", row.binding.lunaVideoContainer.getCurrentItem()?.id)
        assertEquals(listOf(PlayNextEvent.Displayed, PlayNextEvent.OverlayVisible, PlayNextEvent.PlayNextTriggered), card.values())
        assertEquals(1, row.binding.lunaVideoContainer.getPlaylistPosition())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun `closing the up next card ends the playlist's screen without the next video`() {
        playTheFirstToItsEnd()
        // The page's episode list marks the playing video only.
        awaitPlayer { nowPlaying() == listOf(true, false) }

        // The page's playlist view found the card's close control in the player.
        row.playNextCloseView!!.performClick()
        awaitPlayer { activity.isFinishing }

        assertTrue(PlayNextEvent.PlayNextTriggered !in card.values())
        assertTrue("video-2" !in loaded())
        assertEquals("video-1", row.binding.lunaVideoContainer.getCurrentItem()?.id)
    }
}
