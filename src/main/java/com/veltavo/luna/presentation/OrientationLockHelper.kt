/*
 * Forces an activity into sensor portrait on tablets, using a tablet flag and an API level lazily
 * injected from the DI container, plus the theme's floating and translucent attributes.
 */
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import com.veltavo.luna.di.AppContextProvider
import com.veltavo.luna.di.DiComponent
import org.koin.core.component.inject

internal class OrientationLockHelper : DiComponent {
    // tablet AND non floating AND non translucent
    fun TypedArray.isNonTranslucentTablet(): Boolean =
        isTablet() && (readBooleanAttr(0).not() && readBooleanAttr(1).not())

    private fun TypedArray.readBooleanAttr(index: Int) = getBoolean(index, false)

    fun needsOrientationLock(): Boolean =
        isTablet() && (apiLevel != Build.VERSION_CODES.O)

    // device values resolved from the DI container
    private val tabletFlag: Boolean by inject(AppContextProvider.isTabletQualifier())
    private val apiLevel: Int by inject(AppContextProvider.apiLevelQualifier())

    private fun isTablet(): Boolean = tabletFlag

    fun lockOrientation(activity: Activity) {
        // The attribute order sets the indices that readBooleanAttr uses: 0 is floating and 1 is
        // translucent, and a missing attribute reads as false.
        val array = activity.theme.obtainStyledAttributes(
            intArrayOf(
                android.R.attr.windowIsFloating,
                android.R.attr.windowIsTranslucent
            )
        )
        // On any API level other than 26 a tablet is always locked. On API 26 only an opaque,
        // non-floating theme is locked, so a translucent window there keeps its orientation.
        if (needsOrientationLock() || array.isNonTranslucentTablet()) {
            activity.requestedOrientation = SCREEN_ORIENTATION_LOCKED
        }
        array.recycle()
    }

    companion object {
        private const val SCREEN_ORIENTATION_LOCKED = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }
}
