package com.veltavo.plus.ui.components.presenters

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.playerview.PlayerContainerView
import com.veltavo.playerview.PlayerView
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The playlist player job: the playlist template's presenter hands a page's playlist to the player
 * view, which starts the page's initial selection and moves on through the list.
 */
@RunWith(RobolectricTestRunner::class)
class PlaylistPresenterTest {

    private val items = listOf(MediaItem2(id = "a"), MediaItem2(id = "b"), MediaItem2(id = "c"))

    @Test
    fun playlistStartsAtItsInitialSelectionAndGoesOnWithTheNextItem() {
        val player = PlayerView(RuntimeEnvironment.getApplication())
        val holder = PlaylistPresenterHolder<PlayerView>().apply { this.player = player }

        holder.loadModel(PlaylistModel("b", items.take(2), emptyList()))
        assertEquals(1, holder.positionData.value)
        assertEquals("b", player.getCurrentItem()?.id)

        // A later page adds only the items the player does not have yet.
        holder.loadModel(PlaylistModel("b", items, emptyList()))
        assertEquals(3, player.getPlaylistSize())

        player.playNext(PlaybackTrigger.USER, NextTrigger.END_CARD)
        assertEquals(2 to "c", player.getPlaylistPosition() to player.getCurrentItem()?.id)

        // Past the end nothing changes.
        player.playNext(PlaybackTrigger.AUTO, NextTrigger.AUTO)
        assertEquals(2, player.getPlaylistPosition())
    }

    @Test
    fun afterThePlaylistLeavesTheScreenAndComesBackTheUpNextCardStillPlaysTheNextItem() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        try {
            val player = PlayerContainerView(RuntimeEnvironment.getApplication())
            val holder = PlaylistPresenterHolder<PlayerContainerView>().apply { this.player = player }
            holder.loadModel(PlaylistModel("a", items, emptyList()))

            // The playlist view stops the presenter when it leaves the window and starts it when it is
            // back (PlaylistVideoView's detach and attach).
            holder.start()
            holder.stop()
            holder.start()

            // The up next card's title, clicked: the playlist's owner plays the next item.
            (player.findViewById<View>(R.id.play_next_close_layout)!!.parent as ViewGroup).getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(1 to "b", player.getPlaylistPosition() to player.getCurrentItem()?.id)
        } finally {
            RxJavaPlugins.reset()
        }
    }
}
