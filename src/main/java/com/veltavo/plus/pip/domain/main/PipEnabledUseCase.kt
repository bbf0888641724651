package com.veltavo.plus.pip.domain.main

import android.content.pm.PackageManager
import android.os.Build

/** Whether this device can show picture-in-picture (Android O and the system feature). */
class PipEnabledUseCase(private val packageManager: PackageManager) {
    suspend operator fun invoke(): Result<Boolean> = runCatching {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
    }
}
