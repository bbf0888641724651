/*
 * Builds the board content from the Initialise data. Each letter becomes a one-column character
 * cell, and the action cells follow in order, all on a 6-column grid. Every cell gets the same
 * focus callback, and each kind of cell gets its own click callback.
 */
package com.veltavo.dboard.presentation.state.mappers

import com.veltavo.compositions.dboard.presentation.models.BoardCell
import com.veltavo.compositions.dboard.presentation.models.BoardState
import com.veltavo.compositions.dboard.presentation.models.ItemModel
import com.veltavo.plus.kotlin.mapper.Mapper

class DboardStateMapper : Mapper<DboardStateParams, BoardState> {

    override fun map(param: DboardStateParams): BoardState.Content = BoardState.Content(
        items = param.run {
            // Only the first letter starts selected, so an empty letters string leaves no cell
            // selected.
            letters.mapIndexed { index, char ->
                BoardCell.CharCell(
                    letter = char.toString(),
                    span = 1,
                    selected = index == 0,
                    onFocusChanged = onFocusChanged,
                    onClick = onCharClick,
                )
            }.plus(
                actions.map { action ->
                    BoardCell.ActionCell(
                        item = action,
                        span = spanFor(letters.length, action),
                        selected = false,
                        onFocusChanged = onFocusChanged,
                        onClick = onActionClick,
                    )
                },
            )
        },
        spanCount = 6,
    )

    // Space takes the rest of the last row of letters; other actions take half a row.
    private fun spanFor(lettersCount: Int, item: ItemModel) = if (item == ItemModel.Space) {
        // For example, 26 letters gives 26 % 6 = 2, so the span is 4. For a multiple of 6 it gives
        // 6, a full new row.
        6 - lettersCount % 6
    } else {
        3
    }
}
