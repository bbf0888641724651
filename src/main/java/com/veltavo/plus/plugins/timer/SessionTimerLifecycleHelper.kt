/*
 * Relays process-wide lifecycle callbacks, registered on ProcessLifecycleOwner by
 * SessionTimerPlugin, into calls on the shared SessionTimerViewModel. Start sets up disposables,
 * resume refreshes the duration and cancels timers, pause disposes everything, and stop restarts
 * duration tracking with true.
 */
package com.veltavo.plus.plugins.timer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel

/**
 * Forwards process lifecycle events to [SessionTimerViewModel].
 */
class SessionTimerLifecycleHelper(
    private val sessionTimerViewModel: SessionTimerViewModel
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // The duration is refreshed before timers are cancelled each time the app returns to the
        // foreground.
        sessionTimerViewModel.refreshTimerDuration()
        sessionTimerViewModel.cancelTimers()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        sessionTimerViewModel.disposeAll()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        sessionTimerViewModel.startDurationTracking(true)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        sessionTimerViewModel.initDisposables()
    }
}
