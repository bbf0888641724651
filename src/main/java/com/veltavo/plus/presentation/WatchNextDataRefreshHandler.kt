/*
 * Lifecycle observer that, each time the observed owner pauses, schedules watch-next background
 * work through the WorkScheduler, but only when the context reports a tablet or a large screen; on
 * any other device a pause does nothing.
 */
package com.veltavo.plus.presentation

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.newCommons.isLargeScreen
import com.veltavo.newCommons.isTablet
import com.veltavo.plus.ui.WorkScheduler

class WatchNextDataRefreshHandler(private val workManagerHelper: WorkScheduler, private val context: Context) :
    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (context.isTablet() || context.isLargeScreen()) {
            workManagerHelper.scheduleWatchNextWork(context)
        }
    }
}
