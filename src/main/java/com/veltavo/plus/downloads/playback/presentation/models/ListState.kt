package com.veltavo.plus.downloads.playback.presentation.models

import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.item.Item

/**
 * States of a list UI:
 * [ListState.Empty], [ListState.Loading],
 * and [ListState.Content] for a list with items to display.
 */
sealed class ListState : Item {

    object Empty : ListState()

    object Loading : ListState()

    /**
     * Metadata may be MetadataState.Empty even when items are present. The two are independent.
     */
    data class Content(
        val videoMetadataState: MetadataState,
        val items: List<CollectionItem>
    ) : ListState()
}
