package com.veltavo.plus.compositions.cards.presentation.state.episode.mappers

import com.veltavo.plus.compositions.cards.presentation.models.episode.DeletableEpisodeCardState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.kotlin.mapper.Mapper

class EpisodeCardMapper(
    private val episodeCardStateMapper: EpisodeCardStateMapper
) : Mapper<Pair<DownloadEpisode, String>, DeletableEpisodeCardState> {
    override fun map(param: Pair<DownloadEpisode, String>): DeletableEpisodeCardState {
        // The pair's second value is the profile id; it becomes the card id, so episodes mapped
        // under the same profile share one id.
        val (episode, profileId) = param
        val state = episodeCardStateMapper.map(episode)
        // Cards built here are never in delete mode, and their toggle ignores input.
        return DeletableEpisodeCardState(
            id =  profileId,
            isDeletable = false,
            // No-op toggle
            onDeleteClick =  { _, _, _ -> },
            episodeCardState = state
        )
    }
}
