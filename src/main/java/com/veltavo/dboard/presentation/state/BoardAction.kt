/*
 * Board actions the reducer handles. Initialise carries the letters, the action items and the
 * callbacks that the board is built from once. FocusChanged reports a single cell gaining or
 * losing focus.
 */
package com.veltavo.dboard.presentation.state

import com.veltavo.compositions.dboard.presentation.models.BoardCell
import com.veltavo.compositions.dboard.presentation.models.ItemModel
import com.veltavo.plus.presentation.state.StateAction

sealed class BoardAction : StateAction {
    data class Initialise(
        val letters: String,
        val actions: List<ItemModel>,
        val onCharClick: (String) -> Unit,
        val onActionClick: (ItemModel) -> Unit,
        val onFocusChanged: (BoardCell, Boolean) -> Unit,
    ) : BoardAction()

    /**
     * The key is compared by letter or by item, not by identity, when selection is recomputed.
     */
    data class FocusChanged(
        val key: BoardCell,
        val isFocused: Boolean,
    ) : BoardAction()
}
