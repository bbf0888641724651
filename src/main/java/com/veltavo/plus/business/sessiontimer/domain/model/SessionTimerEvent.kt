/*
 * Closed set of session timer events, so a when over them needs no else branch.
 */
package com.veltavo.plus.business.sessiontimer.domain.model

sealed class SessionTimerEvent {
    object Started : SessionTimerEvent()
    object Expired : SessionTimerEvent()
    object Stopped : SessionTimerEvent()
    object Deactivated : SessionTimerEvent()
}
