/*
 * Describes the downloads screen as loading, empty, or content carrying a toolbar, snackbar,
 * delete-dialog state and the list items.
 */
package com.veltavo.plus.downloads.videos.presentation.models

import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.item.Item

sealed class DownloadsScreenModel : Item {

    object Loading : DownloadsScreenModel()

    /**
     * The dialog sits inside the content state, so it can be shown only while content is
     * displayed.
     */
    data class Content(
        val toolbar: CollectionItem,
        val snackBar: Item,
        val deleteVideoAlertDialog: DeleteVideoDialog,
        val items: List<CollectionItem>
    ) : DownloadsScreenModel()

    object Empty2 : DownloadsScreenModel()
}
