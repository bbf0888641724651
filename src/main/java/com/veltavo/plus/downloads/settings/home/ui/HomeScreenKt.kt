/*
 * Renders a screen from a view model's state flow. HomeScreen collects that flow and hands each
 * state, with a modifier padded by the status bar insets, to StateContent. StateContent shows a
 * loading indicator for Loading and a list for Content. HomeItemList lays the Content items out in
 * a horizontally padded lazy column and draws each one through RenderCollection, keyed by its id.
 */
package com.veltavo.plus.downloads.settings.home.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.progressbars.LoadingIndicator
import com.veltavo.plus.downloads.settings.home.presentation.models.HomeViewState
import com.veltavo.plus.downloads.settings.home.presentation.viewmodels.HomeSettingsViewModel
import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.ui.routers.RenderCollection
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import org.koin.androidx.compose.getViewModel

/**
 * State content
 *
 * @param state The current state.
 * @param modifier The modifier.
 */
@Composable
private fun StateContent(
    state: HomeViewState,
    modifier: Modifier = Modifier,
) {
    // Empty, Error and any other state render nothing.
    when (state) {
        is HomeViewState.Error -> Unit

        is HomeViewState.Content -> {
            // Only Content carries the item list, so its state field is passed on together with
            // the inset-padded modifier.
            HomeItemList(
                items = state.state,
                modifier = modifier,
            )
        }
        is HomeViewState.Empty -> Unit
        is HomeViewState.Loading -> {
            // The indicator gets the same padded modifier, so it also sits below the status bar.
            LoadingIndicator(modifier = modifier)
        }
        else -> Unit
    }
}

/**
 * The main home Composable
 *
 * @param modifier optional modifier
 */
@Composable
fun HomeScreen(
    viewModel: HomeSettingsViewModel = getViewModel(),
    modifier: Modifier = Modifier
) {
    // Loading is shown until the flow first emits, and Loading renders the loading indicator.
    val state by viewModel.settingsState.collectAsState(HomeViewState.Loading)

    StateContent(
        state,
        // Pads the content by the status bar insets
        modifier.composed {
            // composed delays building this padding until the modifier is applied, because reading
            // LocalWindowInsets and remembering padding values both need a composition.
            padding(
                rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.statusBars,
                    applyTop = true,
                )
            )
        }
    )
}

@Composable
private fun HomeItemList(
    items: List<CollectionItem>,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The caller's modifier goes on the column rather than the box, so the status bar padding
        // moves the list down while the box still fills the full width.
        Column(modifier = modifier) {
            LazyColumn(
                modifier = Modifier
                    .padding(
                        start = AppThemeAccessors.dimensions.spaces.normal,
                        end = AppThemeAccessors.dimensions.spaces.normal
                    )
            ) {
                // Keying by id keeps each item's composed state tied to that item when the list
                // changes order; ids must be unique, since LazyColumn throws on duplicate keys.
                items(
                    items = items,
                    key = { state -> state.id },
                ) { item ->
                    RenderCollection(item)
                }
            }
        }
    }
}
