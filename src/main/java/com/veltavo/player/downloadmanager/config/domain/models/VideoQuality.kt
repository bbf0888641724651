/*
 * Maps each video quality level to its stored string; fromValue reverses this with a linear scan
 * over all values.
 */
package com.veltavo.player.downloadmanager.config.domain.models

enum class VideoQuality(val value: String) {
    BEST("best"),
    BETTER("better"),
    GOOD("good"),
    DATASAVER("datasaver");

    companion object {
        // Unknown values fall back to DATASAVER.
        fun fromValue(findValue: String) = values().firstOrNull { it.value == findValue } ?: DATASAVER
    }
}
