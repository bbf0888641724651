package com.veltavo.plus.analytics.models.payloadTypes

/** How an error was shown to the user. */
enum class DisplayType(val value: String) {
    FULLSCREEN("fullscreen"),
    INLINE("inline"),
}
