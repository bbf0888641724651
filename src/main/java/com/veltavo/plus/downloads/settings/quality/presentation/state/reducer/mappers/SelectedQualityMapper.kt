/*
 * Re-marks an existing quality list for a new choice: selector rows are copied with isSelected
 * true only when their selection equals the chosen one, and every other item passes through in its
 * place.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection
import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelectorState
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.models.collection.CollectionItem

internal class SelectedQualityMapper : Mapper<Pair<List<CollectionItem>, VideoQualitySelection>, List<CollectionItem>> {

    fun areSameQuality(quality1: VideoQualitySelection, quality2: VideoQualitySelection) = quality1 == quality2

    override fun map(param: Pair<List<CollectionItem>, VideoQualitySelection>): List<CollectionItem> = param.let { (qualityItems, qualitySelection) ->
        qualityItems.map { item ->
            if (item is VideoQualitySelectorState) {
                // Rows are rebuilt, not changed in place, and if no row matches then none ends up
                // selected.
                item.copy(isSelected = areSameQuality(item.selection, qualitySelection))
            } else {
                item
            }
        }
    }
}
