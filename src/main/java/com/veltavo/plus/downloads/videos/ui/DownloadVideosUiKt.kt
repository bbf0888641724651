/*
 * Renders the downloaded-videos screen from a view model's state flow. DownloadVideosScreen
 * collects that flow and passes each value to DownloadsStateContent, which shows a progress bar
 * while loading and the content layout once content arrives. The content layout stacks a header
 * collection, the delete-video dialog and a keyed, animated list, with the snack bar item placed
 * below them. Each list entry is either a vertical gap or an indented collection. Back presses go
 * to the view model.
 */
package com.veltavo.plus.downloads.videos.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.veltavo.plus.components.ui.progressbars.LoadingProgressBar
import com.veltavo.plus.downloads.videos.presentation.models.DeleteVideoDialog
import com.veltavo.plus.downloads.videos.presentation.models.DownloadsScreenModel
import com.veltavo.plus.downloads.videos.presentation.viewmodels.DownloadsVideosViewModel
import com.veltavo.plus.downloads.videos.presentation.viewmodels.VideosViewModel
import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.collection.spacing.CollectionSpacing
import com.veltavo.plus.presentation.models.item.Item
import com.veltavo.plus.ui.routers.CollectionRouters
import com.veltavo.plus.ui.routers.SpacingRouters
import com.veltavo.plus.ui.routers.StateRouters
import org.koin.androidx.compose.getViewModel

@Composable
private fun DownloadsStateContent(state: DownloadsScreenModel, defaultModifier: Modifier = Modifier) {
    // Empty2 and any other state draw nothing, so the screen stays blank until Loading or Content
    // arrives.
    when (state) {
        is DownloadsScreenModel.Loading -> LoadingProgressBar(defaultModifier)
        is DownloadsScreenModel.Content -> CollectionVideos(
            dialog = state.toolbar,
            listItem = state.deleteVideoAlertDialog,
            snackBar = state.snackBar,
            items = state.items,
            defaultModifier = defaultModifier
        )
        is DownloadsScreenModel.Empty2 -> Unit
        else -> Unit
    }
}

@Composable
private fun CollectionVideos(
    dialog: CollectionItem,
    listItem: DeleteVideoDialog,
    snackBar: Item,
    items: List<CollectionItem>,
    defaultModifier: Modifier = Modifier
) {
    // The toolbar arrives here as dialog and the snack bar as listItem; CollectionLazyColumn draws
    // the first as the header and the second in the bottom slot.
    CollectionLazyColumn(
        collectionItem = dialog,
        deleteDialog = listItem,
        listItem = snackBar,
        list = items,
        defaultModifier = defaultModifier
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CollectionLazyColumn(
    collectionItem: CollectionItem,
    deleteDialog: DeleteVideoDialog,
    listItem: Item,
    list: List<CollectionItem>,
    defaultModifier: Modifier = Modifier
) {
    Column(modifier = defaultModifier) {
        Column {
            CollectionRouters.RenderCollection(collectionItem)
            DownloadsScreen(deleteDialog)
            LazyColumn {
                // Keying by id lets Compose track entries across updates and animate their moves.
                // Ids must be unique within the list, because LazyColumn rejects duplicate keys.
                items(list, key = { state -> state.id }) { item ->
                    CollectionContent(item, Modifier.animateItemPlacement())
                }
            }
        }
        // Keeps the item at the bottom of the screen below the list.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Bottom
        ) {
            StateRouters.RenderItem(listItem)
        }
    }
}

@Composable
private fun CollectionContent(
    item: CollectionItem,
    defaultModifier: Modifier = Modifier
) {
    // Spacing entries become vertical gaps whose height SpacingRouters resolves. Every other entry
    // is drawn in a row after a horizontal indent.
    if (item is CollectionSpacing) {
        Spacer(Modifier.height(SpacingRouters.resolveSpacing(item)))
    } else {
        Row {
            // Indents the collection by its own spacing.
            Spacer(Modifier.width(SpacingRouters.resolveSpacing(item.spacing)))
            CollectionRouters.RenderCollection(item, defaultModifier)
        }
    }
}

/**
 * The view model defaults to a Koin-provided DownloadsVideosViewModel. Passing another
 * VideosViewModel changes where the state comes from.
 */
@Composable
fun DownloadVideosScreen(
    modifier: Modifier = Modifier,
    videosViewModel: VideosViewModel = getViewModel<DownloadsVideosViewModel>()
) {
    // The state starts as Empty2 until the flow emits its first value. Each later emission
    // recomposes the content.
    val screenModel by videosViewModel.videosState.collectAsState(DownloadsScreenModel.Empty2)
    DownloadsStateContent(
        state = screenModel,
        defaultModifier = modifier
    )
    // Intercepts the system back press while this screen is composed and hands it to the view
    // model.
    BackHandler {
        videosViewModel.onBackClicked()
    }
}
