/*
 * Routes items to Compose renderers; only snackbar items draw anything, and every other item
 * resolves to Unit.
 */
package com.veltavo.plus.ui.routers

import androidx.compose.runtime.Composable
import com.veltavo.plus.compositions.snackbars.presentation.models.SnackbarItem
import com.veltavo.plus.compositions.snackbars.ui.routers.RenderSnackbar
import com.veltavo.plus.presentation.models.item.Item
import com.veltavo.plus.presentation.models.item.PlaceholderItem
import com.veltavo.plus.presentation.models.item.SectionItem

@Composable
fun RenderItemState(state: SectionItem) = when (state) {
    is SnackbarItem -> RenderSnackbar(state)
    else -> Unit
}

/**
 * PlaceholderItem renders nothing, the same as unmatched items. SectionItem is checked first, so
 * an item of both types goes to RenderItemState.
 */
@Composable
fun RenderItemTopState(state: Item) = when (state) {
    is SectionItem -> RenderItemState(state)
    is PlaceholderItem -> Unit
    else -> Unit
}
