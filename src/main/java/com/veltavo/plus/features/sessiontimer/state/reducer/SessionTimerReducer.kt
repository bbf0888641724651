/*
 * Holds the current timer model in a state flow and replaces it when an action is dispatched.
 * dispatch switches to the IO dispatcher, picks the model for the action and emits it, so
 * collectors of state see each change.
 */
package com.veltavo.plus.features.sessiontimer.state.reducer

import com.veltavo.plus.features.sessiontimer.presentation.models.SessionTimerModel
import com.veltavo.plus.features.sessiontimer.state.SessionTimerState
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SessionTimerReducer(
    private val dispatcherProvider: DispatcherProvider,
) : StateStore<SessionTimerModel, SessionTimerState> {
    /**
     * Starts at Idle; the flow skips equal values, so dispatching Initial or Reset while already
     * Idle notifies no collector.
     */
    override val state = MutableStateFlow<SessionTimerModel>(SessionTimerModel.Idle)

    // Maps each action to the model it publishes on the state flow
    override suspend fun dispatch(action: SessionTimerState) {
        withContext(dispatcherProvider.io()) {
            // The when is exhaustive over the sealed class, so a new action type fails to compile
            // until it is mapped here.
            val model = when (action) {
                is SessionTimerState.Start -> SessionTimerModel.Started
                is SessionTimerState.Pause -> SessionTimerModel.Paused
                is SessionTimerState.Reset -> SessionTimerModel.Idle
                is SessionTimerState.Initial -> SessionTimerModel.Idle
                is SessionTimerState.Stop -> SessionTimerModel.Stopped
                is SessionTimerState.Resume -> SessionTimerModel.Resumed
                is SessionTimerState.Warn -> SessionTimerModel.Warning
                is SessionTimerState.Expire -> SessionTimerModel.Expired
                is SessionTimerState.Finish -> SessionTimerModel.Finished
            }
            state.emit(model)
        }
    }
}
