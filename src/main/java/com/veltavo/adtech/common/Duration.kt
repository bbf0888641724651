package com.veltavo.adtech.common

import java.util.concurrent.TimeUnit

/**
 * A length of time, given as a value in a unit; read back in milliseconds or seconds.
 */
data class Duration(val value: Long, val unit: TimeUnit) {

    val inMilliseconds: Long get() = unit.toMillis(value)

    val inSeconds: Double get() = inMilliseconds / MILLIS_PER_SECOND

    private companion object {
        const val MILLIS_PER_SECOND = 1000.0
    }
}

/** The same length of time under the name the Permutive integration uses. */
typealias TimeSpan = Duration
