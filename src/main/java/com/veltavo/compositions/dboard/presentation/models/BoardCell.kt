package com.veltavo.compositions.dboard.presentation.models

/**
 * One cell of the board grid: a letter or an action key, spanning [span] columns.
 */
sealed class BoardCell {
    abstract val span: Int
    abstract val selected: Boolean

    data class CharCell(
        val letter: String,
        override val span: Int,
        override val selected: Boolean,
        val onFocusChanged: (BoardCell, Boolean) -> Unit,
        val onClick: (String) -> Unit,
    ) : BoardCell()

    data class ActionCell(
        val item: ItemModel,
        override val span: Int,
        override val selected: Boolean,
        val onFocusChanged: (BoardCell, Boolean) -> Unit,
        val onClick: (ItemModel) -> Unit,
    ) : BoardCell()
}
