/*
 * Describes the downloads home screen as either content with a toolbar, items and a HomeNotice, or
 * empty with only the toolbar.
 */
package com.veltavo.plus.downloads.home.presentation.models

import com.veltavo.plus.presentation.models.collection.CollectionItem

sealed class HomeState {

    data class Content(
        val toolbar: CollectionItem,
        val items: List<CollectionItem>,
        val kidProfileState: HomeNotice,
    ) : HomeState()

    data class Empty(
        val toolbar: CollectionItem,
    ) : HomeState()
}
