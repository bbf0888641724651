/*
 * Describes what the home settings screen can show: loaded content as a list of collection items,
 * or one of the loading, empty and error singletons.
 */
package com.veltavo.plus.downloads.settings.home.presentation.models

import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.item.Item

sealed class HomeViewState : Item {
    /**
     * @param state the [CollectionItem]s shown on home settings screen
     */
    data class Content(val state: List<CollectionItem>) : HomeViewState()
    object Loading : HomeViewState()
    object Empty : HomeViewState()
    object Error : HomeViewState()

    companion object {
        /**
         * Single constant shared by every HomeViewState subtype.
         */
        const val TYPE_ID = 0
    }
}
