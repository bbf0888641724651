/*
 * Checks that shouldRecommend returns true when the stored list holds one v1 entry at position 0
 * and the current list holds only a Video with id v1.
 */
package com.veltavo.plus.ui.recommendation

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.ui.recommendation.models.WatchNextModel
import org.junit.Assert.assertTrue
import org.junit.Test

class DefaultWatchNextDifferTest {
    @Test
    fun aVideoWithoutViewingHistoryMatchesTheProgramStoredForIt() {
        // WatchNextWorker stores a video without viewing history with position 0.
        val stored = listOf(WatchNextModel("v1", 0, 7L))

        assertTrue(
            "an unchanged list counts as changed",
            DefaultWatchNextDiffer().shouldRecommend(stored, listOf(Video(id = "v1")))
        )
    }
}
