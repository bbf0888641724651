/*
 * Holds download settings (video quality and the cellular download flag) and compares instances by
 * content, not by reference.
 */
package com.veltavo.player.downloadmanager.config.domain.models

class DownloadConfig(
    val videoQuality: VideoQuality,
    val isCellularDownloadEnabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadConfig) return false

        if (videoQuality != other.videoQuality) return false
        if (isCellularDownloadEnabled != other.isCellularDownloadEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = videoQuality.hashCode()
        // Mixes the flag into the quality hash as 31*h+1 or 31*h, so instances that are equal also
        // hash the same.
        result = 31 * result + if (isCellularDownloadEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "Config(videoQuality=$videoQuality, isCellularDownloadEnabled=$isCellularDownloadEnabled)"
    }

    companion object {
        /**
         * Default settings: BETTER quality, with cellular downloads off.
         */
        val DEFAULT = DownloadConfig(VideoQuality.BETTER, false)
    }
}
