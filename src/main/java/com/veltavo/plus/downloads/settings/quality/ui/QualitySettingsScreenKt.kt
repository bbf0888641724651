/*
 * Renders the download quality settings screen with Compose. qualityScreen collects the view
 * model's quality state and passes it, with status-bar padding added to the modifier, to
 * qualityContent, which chooses what to draw for each state. A Content state goes to qualityList,
 * which shows every collection item in a horizontally padded lazy list and leaves each item's
 * drawing to CollectionRouters.
 */
package com.veltavo.plus.downloads.settings.quality.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.veltavo.plus.common.ui.theme.AppThemeAccessors
import com.veltavo.plus.components.ui.progressbars.LoadingIndicator
import com.veltavo.plus.downloads.settings.quality.presentation.models.QualityViewState
import com.veltavo.plus.downloads.settings.qualiy.presentation.viewmodels.QualitySettingsViewModel
import com.veltavo.plus.presentation.models.collection.CollectionItem
import com.veltavo.plus.ui.routers.CollectionRouters
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import org.koin.androidx.compose.getViewModel

@Composable
private fun qualityList(list: List<CollectionItem>, modifier: Modifier = Modifier) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The caller's modifier, including the status-bar padding from qualityScreen, is applied
        // here rather than to the outer box, which always fills the width.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(
                        start = AppThemeAccessors.dimensions.spacing.horizontal,
                        end = AppThemeAccessors.dimensions.spacing.horizontal
                    )
            ) {
                // Each item is keyed by its id, so Compose can keep an item's state when the list
                // reorders; ids must be unique within the list, or LazyColumn rejects the
                // duplicate key.
                items(
                    count = list.size,
                    key = { list[it].id }
                ) {
                    CollectionRouters.RenderCollection(collection = list[it])
                }
            }
        }
    }
}

@Composable
internal fun qualityScreen(
    viewModel: QualitySettingsViewModel = getViewModel(),
    modifier: Modifier = Modifier
) {
    // Until the view model emits its first value, the screen renders as Loading.
    val state by viewModel.qualityState.collectAsState(initial = QualityViewState.Loading)
    qualityContent(
        state = state,
        modifier = modifier
            // Keeps the content below the status bar
            .composed {
                // composed is used because LocalWindowInsets.current and
                // rememberInsetsPaddingValues must be read inside composition, which a plain
                // modifier chain cannot do.
                padding(
                    rememberInsetsPaddingValues(
                        insets = LocalWindowInsets.current.statusBars,
                        applyTop = true
                    )
                )
            }
    )
}

@Composable
private fun qualityContent(
    state: QualityViewState,
    modifier: Modifier = Modifier,
) {
    // Content passes its state list on to qualityList; the Error and Loading branches draw
    // nothing.
    when (state) {
        is QualityViewState.Content -> qualityList(list = state.state, modifier = modifier)
        is QualityViewState.Error -> {
            //no code
        }
        is QualityViewState.Loading -> {
            //no code
        }
        is QualityViewState.Empty -> LoadingIndicator(modifier)
    }
}
