/*
 * Models the three shapes a downloads home list entry can take: loaded content, loading, or empty.
 */
package com.veltavo.plus.downloads.home.presentation.models

import com.veltavo.plus.presentation.models.item.Item

sealed class HomeItem : Item {

    data class Content(
        val state: HomeState,
    ) : HomeItem()

    object Loading : HomeItem()

    object Empty : HomeItem()
}
