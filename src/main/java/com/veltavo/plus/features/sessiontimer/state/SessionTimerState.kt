/*
 * Lists the actions the session timer accepts; the reducer maps each one to a SessionTimerModel,
 * with Reset and Initial both giving Idle.
 */
package com.veltavo.plus.features.sessiontimer.state

import com.veltavo.plus.presentation.state.StateAction

sealed class SessionTimerState : StateAction {
    object Start : SessionTimerState()
    object Pause : SessionTimerState()
    object Reset : SessionTimerState()
    object Stop : SessionTimerState()
    object Resume : SessionTimerState()
    object Warn : SessionTimerState()
    object Expire : SessionTimerState()
    object Finish : SessionTimerState()
    object Initial : SessionTimerState()
}
