/*
 * Reports whether the system auto-rotate setting is on, reading ACCELEROMETER_ROTATION and
 * treating a missing value as 1, which means enabled.
 */
package com.veltavo.luna.mobile.presentation.video

import android.content.Context
import android.provider.Settings
import com.veltavo.luna.presentation.interfaces.Enablable

class AutoRotationSetting(private val context: Context): Enablable {
    override fun isEnabled(): Boolean {
        return Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1) == 1
    }
}
