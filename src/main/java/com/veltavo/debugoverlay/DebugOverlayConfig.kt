package com.veltavo.debugoverlay

/** A change to the debug overlay's settings, as its trackers receive it. */
sealed class DebugOverlayConfig {
    /** The overlay was switched on or off; its trackers collect only while it is on. */
    class EnableState(private val enabled: Boolean) : DebugOverlayConfig() {
        fun enabled() = enabled
    }
}
