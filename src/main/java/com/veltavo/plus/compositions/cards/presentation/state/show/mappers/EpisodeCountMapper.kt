/*
 * Totals the episodes across all season entries of a downloaded show.
 */
package com.veltavo.plus.compositions.cards.presentation.state.show.mappers

import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.kotlin.mapper.Mapper

class EpisodeCountMapper : Mapper<List<DownloadContent.Seasons.SeasonEntry>, Int> {
    /**
     * Example: seasons of 3 and 5 episodes give 8; reduce throws on an empty list, so callers must
     * pass at least one season.
     */
    override fun map(param: List<DownloadContent.Seasons.SeasonEntry>): Int = param.asSequence()
        .map { offlineSeason -> offlineSeason.episodes.size }
        .reduce { sum, next -> sum + next }
}
