package com.veltavo.plus.business.sessiontimer.domain.model

/**
 * The session timer's timeouts, in milliseconds, taken from the config when the timer is enabled.
 */
data class SessionTimerSnapshot(
    val idleTimeout: Long,
    val gracePeriod: Long,
    val warningDelay: Long
)
