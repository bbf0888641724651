/*
 * Duration2 stores a length together with its unit, and it compares, equals and hashes by the
 * millisecond value, so Duration2(1, SECONDS) equals Duration2(1000).
 */
package com.veltavo.eventstream.plugin.utils

import java.util.concurrent.TimeUnit

/**
 * Represents a time duration with it's unit type;
 * defaulted to [TimeUnit.MILLISECONDS].
 */
data class Duration2(
        val value: Long,
        val unit: TimeUnit = TimeUnit.MILLISECONDS
) : Comparable<Duration2> {

    companion object

    /**
     * convert truncates, so 1500 microseconds gives 1 ms. toSeconds divides the milliseconds by
     * 1000.0, so 1500 ms gives 1.5.
     */
    fun toMillis(): Long = TimeUnit.MILLISECONDS.convert(value, unit)
    fun toSeconds(): Double = TimeUnit.MILLISECONDS.convert(value, unit) / 1000.0

    override fun compareTo(other: Duration2): Int {
        return this.toMillis().compareTo(other.toMillis())
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is Duration2 -> other.toMillis() == this.toMillis()
            else -> false
        }
    }

    override fun hashCode(): Int {
        return toMillis().hashCode()
    }

    override fun toString(): String = "Time(value=$value, unit=$unit)"
}
