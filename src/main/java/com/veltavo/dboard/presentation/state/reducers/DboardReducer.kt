/*
 * Holds the board state in a StateFlow and updates it from dispatched actions. Initialise turns
 * Loading into content through the mapper. FocusChanged then rebuilds every cell's selected flag
 * from the focused cell. Focus events that arrive before Initialise are dropped.
 */
package com.veltavo.dboard.presentation.state.reducers

import com.veltavo.compositions.dboard.presentation.models.BoardCell
import com.veltavo.compositions.dboard.presentation.models.BoardState
import com.veltavo.dboard.presentation.state.BoardAction
import com.veltavo.dboard.presentation.state.mappers.DboardStateParams
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.mapper.Mapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DboardReducer(
    private val dboardStateMapper: Mapper<DboardStateParams, BoardState>,
    private val coroutineContextProvider: DispatcherProvider,
) : DboardStateReducer {

    /**
     * Starts as Loading, and only a successful Initialise moves it to Content.
     */
    override val state: MutableStateFlow<BoardState> = MutableStateFlow(BoardState.Loading)

    /**
     * Both branches run on the dispatcher from the provider, and the call returns once the state
     * value has been replaced.
     */
    override suspend fun dispatch(action: BoardAction): Unit = withContext(coroutineContextProvider.getDispatcher()) {
        when (action) {
            is BoardAction.Initialise -> initialise(action)
            is BoardAction.FocusChanged -> updateSelection(action.key, action.isFocused)
        }
    }

    private fun updateSelection(
        cell: BoardCell,
        selected: Boolean,
    ) {
        when (val state = state.value) {
            is BoardState.Content -> this.state.value = state.copy(items = state.items.map { updateItem(it, cell, selected) })
            // Writing the same Loading value back leaves the state unchanged, so the focus event
            // is lost and not queued.
            BoardState.Loading -> this.state.value = state
        }
    }

    private fun initialise(action: BoardAction.Initialise) {
        // Initialise takes effect only once. Later Initialise actions are ignored, which keeps the
        // first letters, callbacks and current selection.
        if (state.value == BoardState.Loading) {
            state.value = dboardStateMapper.map(
                param = DboardStateParams(action.letters, action.actions, action.onCharClick, action.onActionClick, action.onFocusChanged),
            )
        }
    }

    /**
     * A character cell whose letter equals the focused character cell's letter, or an action cell
     * whose item equals the focused item, takes the focus flag. Every other cell is set to false,
     * so a focus-loss event clears all selection. Repeated letters all match together.
     */
    private fun updateItem(
        item: BoardCell,
        selectedCell: BoardCell,
        selected: Boolean,
    ): BoardCell = when (item) {
        is BoardCell.CharCell -> item.copy(selected = matchChar(item, selectedCell, selected))
        is BoardCell.ActionCell -> item.copy(selected = matchAction(item, selectedCell, selected))
    }

    private fun matchAction(
        action: BoardCell.ActionCell,
        cell: BoardCell,
        selected: Boolean,
    ) = if (cell is BoardCell.ActionCell && action.item == cell.item) {
        selected
    } else {
        false
    }

    private fun matchChar(
        charCell: BoardCell.CharCell,
        cell: BoardCell,
        selected: Boolean,
    ) = if (cell is BoardCell.CharCell && charCell.letter == cell.letter) {
        selected
    } else {
        false
    }
}
