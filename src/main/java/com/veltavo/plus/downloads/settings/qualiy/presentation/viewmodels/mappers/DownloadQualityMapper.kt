/*
 * Converts the video quality a user picks in the quality selector into the download quality
 * setting, one selection to one setting.
 */
package com.veltavo.plus.downloads.settings.qualiy.presentation.viewmodels.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadQualityMapper : Mapper<VideoQualitySelection, DownloadQuality> {
    override fun map(param: VideoQualitySelection): DownloadQuality {
        // The when is a return value without an else branch, so it must cover every
        // VideoQualitySelection; adding a value stops compilation until it is mapped here.
        return when (param) {
            VideoQualitySelection.Low -> DownloadQuality.BEST
            VideoQualitySelection.Auto -> DownloadQuality.GOOD
            VideoQualitySelection.High -> DownloadQuality.BETTER
        }
    }
}
