/*
 * Ties every tracker to a Lifecycle: each onStart starts all of them and each onStop releases all
 * of them. Trackers can therefore start and release many times as the screen comes and goes.
 */
package com.veltavo.debugoverlay.tracking

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Runs the debug overlay's trackers while the player's screen is started. */
class DebugInformationTrackerProvider(private val trackers: List<Tracker>) {
    /**
     * Each call adds a new observer, so binding the same lifecycle twice starts and releases each
     * tracker twice.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = trackers.forEach { it.start() }
            override fun onStop(owner: LifecycleOwner) = trackers.forEach { it.release() }
        })
    }
}
