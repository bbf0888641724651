package com.veltavo.dboard.presentation.state.mappers

import com.veltavo.compositions.dboard.presentation.models.BoardCell
import com.veltavo.compositions.dboard.presentation.models.ItemModel

/**
 * What [DboardStateMapper] builds the board from: the letters, the action keys and the cell callbacks.
 */
data class DboardStateParams(
    val letters: String,
    val actions: List<ItemModel>,
    val onCharClick: (String) -> Unit,
    val onActionClick: (ItemModel) -> Unit,
    val onFocusChanged: (BoardCell, Boolean) -> Unit,
)
