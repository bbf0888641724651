/*
 * Actions for the playlist state: load items with their click callbacks, mark which content is
 * playing, or clear everything.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer

import com.veltavo.plus.downloads.downloader.domain.models.DownloadPlaylistItem
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.state.StateAction

sealed class PlaylistAction : StateAction {
    /**
     * The lambdas take part in data-class equality by reference, so two otherwise equal SetContent
     * actions with new lambda instances differ.
     */
    data class SetContent(
        val data: List<DownloadPlaylistItem>,
        val playedContentId: String,
        val onCardClick: (String, String, String) -> Unit,
        val onVideoInfoClick: (VideoCardModel) -> Unit
    ) : PlaylistAction()

    data class SetNowPlaying(val playedContentId: String) : PlaylistAction()

    object Clear : PlaylistAction()
}
