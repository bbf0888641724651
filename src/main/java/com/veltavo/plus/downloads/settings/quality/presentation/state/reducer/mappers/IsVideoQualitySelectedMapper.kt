/*
 * Tells whether a video quality row is selected for a stored download quality by checking the pair
 * against three fixed combinations.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.kotlin.mapper.Mapper

internal class IsVideoQualitySelectedMapper :
    Mapper<Pair<DownloadQuality, VideoQualitySelection>, Boolean> {
    /**
     * && binds tighter than ||, so each line is one pair: (BETTER, High) gives true, while (BEST,
     * High) matches none and gives false.
     */
    override fun map(param: Pair<DownloadQuality, VideoQualitySelection>): Boolean = param.let { (currentQuality, selectedQuality) ->
        currentQuality == DownloadQuality.BEST && selectedQuality == VideoQualitySelection.Low ||
            currentQuality == DownloadQuality.BETTER && selectedQuality == VideoQualitySelection.High ||
            currentQuality == DownloadQuality.GOOD && selectedQuality == VideoQualitySelection.Auto
    }
}
