/*
 * Builds a DrmLicense from a license URL, a key set id and a duration pair. It stores both raw
 * durations plus an absolute expiry time computed from the first one.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.mapper

import android.util.Pair
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.system.infrastructure.providers.SystemClock
import java.util.concurrent.TimeUnit

internal class DrmLicenseMapper {

    /**
     * For example, with the clock at 1000 ms and duration.first of 60, the third argument is
     * 61000.
     */
    fun toDrmLicense(url: String, keySetId: ByteArray, duration: Pair<Long, Long>): DrmLicense =
        DrmLicense(
            url,
            keySetId,
            exoplayerDurationSeconds(duration.first),
            duration.first,
            duration.second
        )

    // Absolute expiry time in milliseconds: now plus the given number of seconds.
    private fun exoplayerDurationSeconds(durationSec: Long): Long =
        SystemClock.getCurrentTimeMillis() + TimeUnit.SECONDS.toMillis(durationSec)
}
