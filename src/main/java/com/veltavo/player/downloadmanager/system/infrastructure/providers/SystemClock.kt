package com.veltavo.player.downloadmanager.system.infrastructure.providers

/** The device's wall clock, shared by the download manager (see SystemClock2 for the Java form). */
object SystemClock : Clock {
    override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
}
