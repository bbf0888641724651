/*
 * Timer mode: either off, or on and carrying its timeout snapshot.
 */
package com.veltavo.plus.business.sessiontimer.domain.model

sealed class SessionTimerMode {
    object Disabled : SessionTimerMode()
    data class Enabled(
        val timeouts: SessionTimerSnapshot
    ) : SessionTimerMode()
}
