/*
 * Decides whether picture-in-picture and automatic PiP entry are available, using the OS version,
 * the device feature and the use case. It also records PiP entry and exit as analytics events.
 */
package com.veltavo.luna.mobile.presentation.viewmodel

import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ViewModel
import com.veltavo.luna.analytics.PiPEnter
import com.veltavo.luna.analytics.PiPExit
import com.veltavo.luna.domain.usecases.pictureinpicture.PictureInPictureUseCase
import com.veltavo.luna.features.analytics.AnalyticsTracker

class PictureInPictureViewModel constructor(
    private val isPictureInPictureEnabled: PictureInPictureUseCase,
    private val userAnalyticsFeature: AnalyticsTracker,
    private val pm: PackageManager
) :
    ViewModel() {
    fun isAutoPipSupported(): Boolean {
        // Automatic PiP needs Android 12 (S) as well as every condition that isPipSupported
        // checks.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && isPipSupported()
    }

    fun isPipSupported(): Boolean {
        // The SDK check comes first, so on older versions the feature query and the use case are
        // never called.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
            isPictureInPictureEnabled.isEnabled()
    }

    fun trackPipMode(isInPictureInPictureMode: Boolean) {
        if (isInPictureInPictureMode) {
            userAnalyticsFeature.track(PiPEnter())
        } else {
            userAnalyticsFeature.track(PiPExit())
        }
    }
}
