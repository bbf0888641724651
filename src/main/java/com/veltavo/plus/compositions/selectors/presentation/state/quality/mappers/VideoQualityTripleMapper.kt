/*
 * Builds one quality selector entry from an id, a quality and a flag. VideoQualityStateMapper
 * supplies the selection, and the injected action handles every click.
 */
package com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelectorState
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.kotlin.mapper.Mapper

class VideoQualityTripleMapper(
    private val videoQualityStateMapper: VideoQualityStateMapper,
    private val defaultAction: () -> Unit = {},
) : Mapper<Triple<String, DownloadQuality, Boolean>, VideoQualitySelectorState> {
    override fun map(param: Triple<String, DownloadQuality, Boolean>): VideoQualitySelectorState {
        // The third value becomes isSelected, so ("b", DownloadQuality.GOOD, true) gives selection
        // Auto with isSelected true.
        val (id, quality, isCheckable) = param
        return VideoQualitySelectorState(
            id = id,
            selection = videoQualityStateMapper.map(quality),
            isSelected = isCheckable,
            onClick = defaultAction
        )
    }
}
