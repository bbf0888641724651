package com.veltavo.plus.presentation.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base of the app's own screens. A screen laid out for phones ([isMobileLayout]) is kept in
 * portrait on a phone; a screen that sets it false follows the device's rotation.
 * Screens report their load through [startScreenLoad], [screenLoadTimer] and [analyticsViewModel].
 */
open class BaseActivity : com.veltavo.luna.presentation.BaseActivity() {

    open val isMobileLayout: Boolean = true

    protected val screenLoadTimer = ScreenLoadTimer()

    protected val analyticsViewModel: AnalyticsTrackingViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isMobileLayout && resources.configuration.smallestScreenWidthDp < TABLET_MIN_WIDTH_DP) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Starts timing the screen's content load and records [screenName] as the current screen
     * (once: a screen already current is not recorded again), as TrackedFragment does for fragments.
     */
    protected fun startScreenLoad(screenName: String) {
        screenLoadTimer.setContentLoadStartTimestamp()
        analyticsViewModel.setScreenIndex(resources.configuration.orientation)
        analyticsViewModel.trackScreenIfChanged(screenName, shouldTrack = true)
    }

    /** Reports the content load time since [startScreenLoad] and the paint time measured so far. */
    protected fun reportScreenPaintTime() {
        analyticsViewModel.triggerBrowseEvent(screenLoadTimer.getContentLoadTime(), screenLoadTimer.getScreenPaintTime())
    }

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}
