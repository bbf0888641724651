package com.veltavo.eventstream.plugin.utils

/** Milliseconds to seconds, e.g. 90500 gives 90.5. */
fun toSeconds(millis: Long): Double = millis / 1000.0

@JvmName("millisToSeconds")
fun Long.toSeconds(): Double = toSeconds(this)
