package com.veltavo.plus.presentation.reducers

import com.veltavo.plus.presentation.states.PurchaseState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The purchase states the splash waits on: a purchase screen dispatches them, the splash finishes
 * on a pending one. Collectors see only what is dispatched after they start.
 */
class SplashFinishRequestReducer {
    private val states = MutableSharedFlow<PurchaseState>(extraBufferCapacity = 1)

    val state: SharedFlow<PurchaseState> get() = states

    suspend fun dispatch(state: PurchaseState) = states.emit(state)
}
