/*
 * Converts a DownloadQuality to the VideoQualitySelection that both quality mappers put into their
 * states.
 */
package com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.kotlin.mapper.Mapper

class VideoQualityStateMapper : Mapper<DownloadQuality, VideoQualitySelection> {
    override fun map(param: DownloadQuality): VideoQualitySelection {
        // The when has no else branch, so adding a DownloadQuality constant stops compilation
        // until that constant is mapped here.
        return when (param) {
            DownloadQuality.GOOD -> VideoQualitySelection.Auto
            DownloadQuality.BETTER -> VideoQualitySelection.High
            DownloadQuality.BEST -> VideoQualitySelection.Low
        }
    }
}
