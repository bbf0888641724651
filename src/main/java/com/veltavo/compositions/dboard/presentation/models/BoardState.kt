package com.veltavo.compositions.dboard.presentation.models

/**
 * The board: Loading until the first keyboard data arrives, then the grid of cells.
 */
sealed class BoardState {
    object Loading : BoardState()

    data class Content(
        val items: List<BoardCell>,
        val spanCount: Int,
    ) : BoardState()
}
