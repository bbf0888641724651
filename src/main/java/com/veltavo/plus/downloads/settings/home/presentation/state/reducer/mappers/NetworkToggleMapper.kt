/*
 * Applies the cellular download setting to one collection item: a network selector item is copied
 * with the new flag and a click handler bound to that flag, while any other item is returned as
 * is.
 */
package com.veltavo.plus.downloads.settings.home.presentation.state.reducer.mappers

import com.veltavo.plus.compositions.selectors.presentation.models.network.DownloadNetworkSelectorState
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.models.collection.CollectionItem

/**
 * The triple carries the item, the new cellular flag and the callback to run on click.
 */
internal class NetworkToggleMapper : Mapper<Triple<CollectionItem, Boolean, (Boolean) -> Unit>, CollectionItem> {
    override fun map(param: Triple<CollectionItem, Boolean, (Boolean) -> Unit>): CollectionItem {
        val item = param.first
        val isCellularEnabled = param.second
        val onClick = param.third

        return when (item) {
            is DownloadNetworkSelectorState -> {
                // The handler is built from this copy, so it captures the new flag: passing true
                // gives an item whose click calls onClick(true).
                val updatedItem = item.copy(isCellularEnabled = isCellularEnabled)
                // The click handler reports the state of the updated item
                updatedItem.copy(
                    onClick = { onClick(updatedItem.isCellularEnabled) }
                )
            }

            else -> item
        }
    }
}
