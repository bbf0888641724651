/*
 * Converts between download preferences and ExoPlayer Requirements bitmasks in both directions. It
 * builds the flags a download must satisfy and decodes the unmet flags reported for a download
 * into one DownloadPausedReason.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadPausedReason
import com.google.android.exoplayer2.scheduler.Requirements

internal class RequirementsMapper {

    /**
     * Storage must not be low in both cases; allowing metered networks only widens the network
     * flag from NETWORK_UNMETERED to NETWORK.
     */
    fun toRequirements(
        allowMeteredNetworks: Boolean,
    ) = Requirements(
        Requirements.DEVICE_STORAGE_NOT_LOW
            .or(
                if (allowMeteredNetworks) {
                    Requirements.NETWORK
                } else {
                    Requirements.NETWORK_UNMETERED
                }
            )
    )

    /**
     * Flags are checked in priority order, so NETWORK_UNMETERED together with
     * DEVICE_STORAGE_NOT_LOW gives WAITING_FOR_WIFI. Bits matching none of the three flags give
     * UNKNOWN.
     */
    fun toPausedReason(value: Int): DownloadPausedReason {
        return when {
            value == REQUIREMENT_NONE -> {
                DownloadPausedReason.DO_NOT_PAUSE
            }
            value and Requirements.NETWORK_UNMETERED != 0 -> {
                DownloadPausedReason.WAITING_FOR_WIFI
            }
            value and Requirements.NETWORK != 0 -> {
                DownloadPausedReason.WAITING_FOR_NETWORK
            }
            value and Requirements.DEVICE_STORAGE_NOT_LOW != 0 -> {
                DownloadPausedReason.INSUFFICIENT_SPACE
            }
            else -> {
                DownloadPausedReason.UNKNOWN
            }
        }
    }

    companion object {
        private const val REQUIREMENT_NONE = 0
    }
}
