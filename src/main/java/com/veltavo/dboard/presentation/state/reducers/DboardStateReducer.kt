package com.veltavo.dboard.presentation.state.reducers

import com.veltavo.compositions.dboard.presentation.models.BoardState
import com.veltavo.dboard.presentation.state.BoardAction
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the board state and applies [BoardAction]s to it.
 */
interface DboardStateReducer {
    val state: StateFlow<BoardState>

    suspend fun dispatch(action: BoardAction)
}
