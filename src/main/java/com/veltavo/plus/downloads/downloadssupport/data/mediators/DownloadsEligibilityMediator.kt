package com.veltavo.plus.downloads.downloadssupport.data.mediators

import android.content.SharedPreferences
import android.media.MediaDrm
import com.google.android.exoplayer2.C
import com.veltavo.plus.downloads.downloadssupport.data.models.DownloadsEligibilityStatus

/**
 * Downloads need offline Widevine licences, so a device is eligible when it supports Widevine.
 * The answer is kept in [preferences] so the DRM check runs once per install.
 */
class DownloadsEligibilityMediator(
    private val preferences: SharedPreferences,
    private val isWidevineSupported: () -> Boolean = {
        runCatching { MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID) }.getOrDefault(false)
    },
) {
    fun getEligibilityStatus(): DownloadsEligibilityStatus {
        val eligible = if (preferences.contains(KEY_ELIGIBLE)) {
            preferences.getBoolean(KEY_ELIGIBLE, false)
        } else {
            isWidevineSupported().also { preferences.edit().putBoolean(KEY_ELIGIBLE, it).apply() }
        }
        return if (eligible) DownloadsEligibilityStatus.Eligible else DownloadsEligibilityStatus.NotEligible
    }

    companion object {
        const val PREFERENCES_NAME = "downloads_support"
        private const val KEY_ELIGIBLE = "downloads_eligible"
    }
}
