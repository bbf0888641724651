package com.veltavo.plus.compositions.cards.presentation.state.episode.mappers

import com.veltavo.plus.compositions.cards.presentation.models.episode.DeletableEpisodeCardState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.kotlin.mapper.Mapper

class EpisodeCardMapper(
    private val episodeCardStateMapper: EpisodeCardStateMapper
) : Mapper<Pair<DownloadEpisode, String>, DeletableEpisodeCardState> {
    override fun map(param: Pair<DownloadEpisode, String>): DeletableEpisodeCardState {
        // The pair's second value becomes the card id, so each caller passes one id per card.
        val (episode, cardId) = param
        val state = episodeCardStateMapper.map(episode)
        // Cards built here are never in delete mode, and their toggle ignores input.
        return DeletableEpisodeCardState(
            id =  cardId,
            isDeletable = false,
            // No-op toggle
            onDeleteClick =  { _, _, _ -> },
            episodeCardState = state
        )
    }
}
