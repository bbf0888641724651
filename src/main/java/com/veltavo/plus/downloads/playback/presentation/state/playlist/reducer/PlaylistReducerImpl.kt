/*
 * Keeps the playback playlist's ListState in a StateFlow and rebuilds it each time an action is
 * dispatched. SetContent turns download groups into video cards, attaches the action's click
 * callbacks, focuses the now-playing card and derives its metadata. SetNowPlaying refocuses an
 * existing Content list, and Clear yields Empty. The now-playing id is kept in a field across
 * actions, so an id set before content arrives still picks the focused card.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer

import com.veltavo.plus.downloads.playback.presentation.models.ListState
import com.veltavo.plus.downloads.playback.presentation.models.MetadataState
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistCardMapper
import com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers.PlaylistCardMapper2
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.models.collection.CollectionItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class PlaylistReducerImpl(
    private val playListStateMapper: PlaylistCardMapper,
    private val videoMetadataStateMapper: PlaylistCardMapper2,
    private val dispatcherProvider: DispatcherProvider
) : PlaylistReducer {

    /**
     * Starts as Loading and is written only by dispatch; setNowPlayingState reads it back.
     */
    override val state = MutableStateFlow<ListState>(ListState.Loading)

    // Id of the card now playing; empty until SetNowPlaying was dispatched
    private var currentId = ""

    override suspend fun dispatch(action: PlaylistAction) {
        // Each reduction runs on the default dispatcher and publishes its result before dispatch
        // returns.
        withContext(dispatcherProvider.default()) {
            val newState = when (action) {
                is PlaylistAction.SetContent -> setContentState(action)
                is PlaylistAction.SetNowPlaying -> setNowPlayingState(action.playedContentId)
                is PlaylistAction.Clear -> clearState()
            }
            state.value = newState
            newState
        }
    }

    /**
     * Drops items that are not VideoCardModel and focuses only the cards whose id equals id: for
     * cards a, b, c and id b, only b is focused, and an id that matches no card leaves none
     * focused.
     */
    private fun markFocused(items: List<CollectionItem>, id: String): List<VideoCardModel> {
        return items.filterIsInstance<VideoCardModel>().map { item ->
            if (item.id == id) {
                item.copy(cardHasFocus = true)
            } else {
                item.copy(cardHasFocus = false)
            }
        }
    }

    /**
     * Clear drops any content: every state becomes Empty.
     */
    private fun clearState(): ListState {
        // currentId is not reset here, so a later SetContent still focuses the card last set as
        // now playing.
        return ListState.Empty
    }

    private fun VideoCardModel.withOnClicked(action: PlaylistAction.SetContent): VideoCardModel {
        return copy(
            onClicked = action.onCardClick
        )
    }

    private fun VideoCardModel.withMetadataClick(action: PlaylistAction.SetContent): VideoCardModel {
        return copy(
            metadata = metadata.copy(
                onVideoInfoClick = {
                    action.onVideoInfoClick(this)
                }
            )
        )
    }

    private fun List<VideoCardModel>.mapCards(action: PlaylistAction.SetContent): List<VideoCardModel> {
        return map { card ->
            card.withOnClicked(action).withMetadataClick(action)
        }
    }

    private fun metadataFor(
        items: List<CollectionItem>,
        id: String
    ): MetadataState {
        val currentCard = items
            .filterIsInstance<VideoCardModel>()
            .firstOrNull { it.id == id }
        // currentCard is null when no video card has the id, and the mapper receives it as is.
        return videoMetadataStateMapper.map(currentCard)
    }

    private fun setContentState(action: PlaylistAction.SetContent): ListState {
        // An id from an earlier SetNowPlaying wins; the action's own id is used only while
        // currentId is still empty.
        val id = currentId.ifEmpty { action.playedContentId }
        val list = markFocused(playListStateMapper.map(action.data), id)
            .mapCards(action)
        val metadata = metadataFor(list, id)
        return ListState.Content(
            videoMetadataState = metadata,
            items = list
        )
    }

    private fun setNowPlayingState(id: String): ListState {
        // The id is stored even when no content is shown, so the next SetContent focuses it.
        currentId = id
        val current = state.value
        return if (current is ListState.Content) {
            val items = markFocused(current.items, id)
            current.copy(
                videoMetadataState = metadataFor(items, id),
                items = items
            )
        } else {
            // Any state other than Content has no cards to refocus and is returned unchanged.
            current
        }
    }
}
