package com.veltavo.plus.presentation.activities

import android.os.Bundle

/**
 * Base of the screens that measure how long they take to load: the load timer (BaseActivity's
 * screenLoadTimer) starts when the screen is created. A screen opened for a deep link says so through [hasHandledDeepLink].
 */
open class ScreenLoadTrackingActivity : BaseActivity() {

    /** The screen's tracking view model (BaseActivity's [analyticsViewModel]), under the name these screens call it. */
    protected val viewModel get() = analyticsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        screenLoadTimer.setContentLoadStartTimestamp()
        super.onCreate(savedInstanceState)
    }

    /** Whether this screen has already handled the deep link it was opened with. */
    open fun hasHandledDeepLink(): Boolean = false
}
