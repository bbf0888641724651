/*
 * Screen states for the quality settings page: loading, error, empty, or content holding the
 * collection items to show.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.models

import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.item.Item

sealed class QualityViewState: Item {
    object Loading : QualityViewState()

    data class Content(
        val state: List<CollectionItem>
    ) : QualityViewState()

    object Error : QualityViewState()

    class Empty() : QualityViewState()
}
