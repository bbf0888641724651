package com.veltavo.plus.presentation.activities

import android.content.pm.ActivityInfo
import android.os.Bundle

/**
 * Base of the app's own screens. A screen laid out for phones ([isMobileLayout]) is kept in
 * portrait on a phone; a screen that sets it false follows the device's rotation.
 */
open class BaseActivity : com.veltavo.luna.presentation.BaseActivity() {

    open val isMobileLayout: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isMobileLayout && resources.configuration.smallestScreenWidthDp < TABLET_MIN_WIDTH_DP) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
