/*
 * Draws the downloads home screen from a view model's state stream. DownloadsHomeScreen collects
 * HomeItem values, and DownloadsContent turns each one into a loading indicator, nothing, or
 * DownloadItemContent. DownloadItemContent then splits HomeState into either a scrolling list of
 * collection items or an empty layout. Both HomeState branches put their toolbar item at the top
 * through CollectionItemRouter. Spacing entries in the list become plain spacers instead of routed
 * items.
 */
package com.veltavo.plus.downloads.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.progressbars.LoadingIndicator
import com.veltavo.plus.downloads.home.presentation.models.HomeItem
import com.veltavo.plus.downloads.home.presentation.models.HomeNotice
import com.veltavo.plus.downloads.home.presentation.models.HomeState
import com.veltavo.plus.downloads.home.presentation.viewmodels.DownloadHomeViewModel
import com.veltavo.plus.downloads.home.presentation.viewmodels.DownloadsHomeViewModel
import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.presentation.models.collection.spacing.CollectionSpacing
import com.veltavo.plus.ui.routers.CollectionItemRouter
import com.veltavo.plus.ui.routers.spacingHeight
import org.koin.androidx.compose.getViewModel

@Composable
fun DownloadItemContent(
    state: HomeState,
    modifier: Modifier = Modifier
) {
    // Content passes the toolbar, the item list and the kid profile notice. Empty carries only a
    // toolbar, which is shown above the empty-downloads layout.
    when (state) {
        is HomeState.Content -> CollectionItemsList(
            state.toolbar,
            state.items,
            state.kidProfileState,
            modifier
        )
        is HomeState.Empty -> CollectionSection(state.toolbar, modifier)
    }
}

@Composable
fun CollectionItemsList(
    toolbar: CollectionItem,
    list: List<CollectionItem>,
    kidProfileState: HomeNotice,
    modifier: Modifier = Modifier
) {
    // The toolbar sits outside the LazyColumn, so it stays in place while the items scroll beneath
    // it.
    Column(modifier = modifier) {
        CollectionItemRouter(toolbar)
        val spacing = AppThemeAccessors.dimensions.spacing
        // Compose requires the id keys to be unique within the list, and a repeated id throws at
        // layout time.
        LazyColumn(
            modifier = Modifier.padding(
                top = spacing.vertical,
                start = spacing.horizontal,
                end = spacing.horizontal
            )
        ) {
            // Items are keyed by their collection id
            items(list, key = { state -> state.id }) { item ->
                CollectionListItem(item)
            }
        }
        // The notice follows the LazyColumn in the same Column, so it is drawn below the list.
        DownloadStatusContent(kidProfileState)
    }
}

@Composable
fun DownloadsHomeScreen(
    modifier: Modifier = Modifier,
    viewModel: DownloadHomeViewModel = getViewModel<DownloadsHomeViewModel>()
) {
    // Until the view model emits its first value the screen starts from HomeItem.Empty, which
    // DownloadsContent draws as nothing, so no blank frame or spinner shows before real state
    // arrives.
    val state by viewModel.observeState().collectAsState(HomeItem.Empty)
    DownloadsContent(state, modifier)
}

@Composable
fun DownloadsContent(state: HomeItem, modifier: Modifier = Modifier) {
    when (state) {
        is HomeItem.Loading -> LoadingIndicator(modifier)
        is HomeItem.Content -> DownloadItemContent(state.state, modifier)
        is HomeItem.Empty -> {
        }
    }
}

@Composable
fun CollectionSection(item: CollectionItem, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        CollectionItemRouter(item)
        Column(
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The layout is centred horizontally and pushed 180 dp below the toolbar.
            DownloadsLayout(Modifier.padding(top = 180.dp))
        }
    }
}

@Composable
fun CollectionListItem(item: CollectionItem) {
    // CollectionSpacing entries are not routed; each becomes an empty gap whose height
    // spacingHeight derives from the item.
    if (item is CollectionSpacing) {
        Spacer(Modifier.height(spacingHeight(item)))
    } else {
        CollectionItemRouter(item)
    }
}
