package com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting

import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent.Seasons.SeasonEntry

/** A show's seasons by number, each with its episodes by number; seasons left without episodes are dropped. */
class SeasonsEpisodesSortingMapper {
    fun sort(seasons: List<SeasonEntry>): List<SeasonEntry> =
        seasons.filter { it.episodes.isNotEmpty() }
            .sortedBy { it.seasonNumber }
            .map { season -> season.copy(episodes = season.episodes.sortedBy { it.metadata.episodeNumber }) }
}
