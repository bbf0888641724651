/*
 * Applies a download quality to one collection item: a video quality selector item is copied with
 * its selection recomputed by the injected video quality state mapper, and any other item is
 * returned as is.
 */
package com.veltavo.plus.downloads.settings.home.presentation.state.reducer.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.quality.CurrentVideoQualitySelectorState
import com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers.VideoQualityStateMapper
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.models.collection.CollectionItem

internal class DownloadQualityMapper(
    private val videoQualityStateMapper: VideoQualityStateMapper
) : Mapper<Pair<CollectionItem, DownloadQuality>, CollectionItem> {
    /**
     * The pair carries the item first and the quality second.
     */
    override fun map(param: Pair<CollectionItem, DownloadQuality>): CollectionItem {
        val item = param.first
        val downloadQuality = param.second
        return when (item) {
            is CurrentVideoQualitySelectorState ->
                item.copy(selection = videoQualityStateMapper.map(downloadQuality))

            else -> item
        }
    }
}
