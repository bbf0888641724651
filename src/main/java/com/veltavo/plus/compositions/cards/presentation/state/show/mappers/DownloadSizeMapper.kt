/*
 * Adds up the downloaded bytes of every episode in a list of season entries and formats the total
 * as text. Each season's episodes are summed through downloadedBytesMapper, the season sums are
 * added together, and fileSizeTextStateMapper turns the result into the string.
 */
package com.veltavo.plus.compositions.cards.presentation.state.show.mappers

import com.veltavo.plus.components.presentation.state.text.downloads.mappers.DownloadedBytesMapper
import com.veltavo.plus.components.presentation.state.text.downloads.mappers.FileSizeMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent.Seasons.SeasonEntry
import com.veltavo.plus.kotlin.mapper.Mapper

class DownloadSizeMapper(
    private val downloadedBytesMapper: DownloadedBytesMapper,
    private val fileSizeTextStateMapper: FileSizeMapper
) : Mapper<List<SeasonEntry>, String> {

    /**
     * Formats the total downloaded size of all episodes of the given seasons.
     */
    override fun map(param: List<SeasonEntry>): String {
        // reduce has no starting value, so an empty season list throws instead of giving zero;
        // seasons summing 300 and 200 bytes give 500.
        val totalBytes = param.asSequence()
            .map { offlineSeason -> sumEpisodeBytes(offlineSeason) }
            .reduce { a, b -> a + b }
        return fileSizeTextStateMapper.formatBytes(totalBytes)
    }

    private fun sumEpisodeBytes(season: SeasonEntry): Long {
        // The same holds per season: a season with no episodes throws here.
        return season.episodes.asSequence()
            .map { offlineEpisode -> downloadedBytesMapper.map(offlineEpisode.download) }
            .reduce { a, b -> a + b }
    }
}
