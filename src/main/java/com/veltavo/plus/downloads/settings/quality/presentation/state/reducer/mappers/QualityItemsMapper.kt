/*
 * Builds the quality settings list from a download config as three selector rows framed by line
 * dividers, with each row's selected flag taken from IsVideoQualitySelectedMapper.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection
import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelectorState
import com.veltavo.plus.components.presentation.models.dividers.models.LineDividerState
import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.models.collection.CollectionItem

/**
 * defaultAction becomes the click handler of every row, and by default it does nothing.
 */
internal class QualityItemsMapper(
    private val isVideoQualitySelectedMapper: IsVideoQualitySelectedMapper,
    private val defaultAction: () -> Unit = {}
) : Mapper<DownloadConfig, List<CollectionItem>> {
    override fun map(param: DownloadConfig): List<CollectionItem> {
        // This order sets the row ids: Auto gets "0", High "1" and Low "2".
        val items = listOf(
            VideoQualitySelection.Auto,
            VideoQualitySelection.High,
            VideoQualitySelection.Low
        )

        return buildList {
            // A divider comes before each row and one more follows the last, so the list has seven
            // items; the underscore keeps divider ids "_0" to "_3" apart from row ids.
            items.forEachIndexed { index, item ->
                add(LineDividerState(itemId = "_$index"))
                add(
                    VideoQualitySelectorState(
                        id = index.toString(),
                        selection = item,
                        isSelected = isVideoQualitySelectedMapper.map(param.videoQuality to item),
                        onClick = defaultAction
                    )
                )
            }
            add(LineDividerState(itemId = "_${items.size}"))
        }
    }
}
