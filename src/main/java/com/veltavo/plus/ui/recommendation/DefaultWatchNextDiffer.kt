package com.veltavo.plus.ui.recommendation

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.ui.recommendation.models.WatchNextModel

class DefaultWatchNextDiffer : RecommendationPredicate {

    /**
     * Returns true when every video with an id already has a stored program with the same position.
     */
    override fun shouldRecommend(
        existingWatchNextProgramList: List<WatchNextModel>,
        watchNextVideos: List<Video>
    ): Boolean {
        val existingMap: Map<String, List<WatchNextModel>> = existingWatchNextProgramList
            .groupBy { it.id }
        // Videos without an id are ignored; if none remain, nothing counts as changed.
        val newWatchNext = watchNextVideos.filter { it.id != null }

        if (newWatchNext.isEmpty()) {
            return true
        }
        newWatchNext.forEach {
            val newPosition = it.viewingHistory?.position
            val existingItems = existingMap[it.id]
            // Different IDs are sent, so we should recommend
            if (existingItems.isNullOrEmpty()) {
                // A video with no stored program under its id means the list changed, so false is
                // returned at once.
                return false
            }

            // A video without viewing history was stored with position zero (WatchNextWorker).
            val hasSavedResults =
                existingItems.any { existingItem -> existingItem.viewHistoryPosition == (newPosition ?: 0) }
            // Even simple difference in ViewHistoryPosition should cause a new recommendation
            if (!hasSavedResults) {
                return false
            }
        }
        return true
    }
}
