package com.veltavo.player.cast.data

/** An audio or text track, or a device route, as the cast side lists it. */
data class CastTrack(
    val language: String,
    val name: String,
    val enabled: Boolean
) {
    companion object {
        /** No track selected. */
        @JvmField
        val NONE = CastTrack("", "", false)
    }
}
