/*
 * Turns an id and a DownloadQuality into the state of the current-quality selector. It hands the
 * quality conversion to VideoQualityStateMapper and attaches one shared click callback.
 */
package com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.quality.CurrentVideoQualitySelectorState
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.kotlin.mapper.Mapper

class VideoQualityMapper(
    private val videoQualityStateMapper: VideoQualityStateMapper,
    private val defaultAction: () -> Unit = {},
) : Mapper<Pair<String, DownloadQuality>, CurrentVideoQualitySelectorState> {
    override fun map(param: Pair<String, DownloadQuality>): CurrentVideoQualitySelectorState {
        // The first value of the pair is the id and the second is the quality, so ("a",
        // DownloadQuality.BEST) gives id "a" with selection Low.
        val (id, quality) = param
        return CurrentVideoQualitySelectorState(
            id = id,
            selection = videoQualityStateMapper.map(quality),
            onClick = defaultAction
        )
    }
}
