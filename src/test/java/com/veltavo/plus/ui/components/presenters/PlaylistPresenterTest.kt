package com.veltavo.plus.ui.components.presenters

import org.robolectric.RuntimeEnvironment
import com.veltavo.playerview.PlayerView
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.common.core.PlaybackTrigger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
