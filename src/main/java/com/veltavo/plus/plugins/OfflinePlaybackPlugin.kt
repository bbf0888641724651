/*
 * Sends the user to the offline playback screen when the shared screen reducer emits
 * DownloadState.Initializing. For each AppCompatActivity created, a coroutine collects reducer
 * state while that activity is resumed, and records the activity's hash code as the tracked one.
 * On Initializing, a player screen that is the tracked activity is finished, polled until
 * destroyed, and then starts OfflinePlaybackActivity. Any other activity starts it directly. All
 * activities' collectors share the activityHash field, so the last activity whose collector
 * started is the tracked one.
 */
package com.veltavo.plus.plugins

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.veltavo.luna.mobile.presentation.PlayerModalActivity
import com.veltavo.plus.downloads.playback.presentation.models.DownloadState
import com.veltavo.plus.downloads.playback.presentation.state.screen.reducer.ScreenReducer
import com.veltavo.plus.downloads.playback.ui.OfflinePlaybackActivity
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin
import com.veltavo.plus.utils.ActivityLifecycleAdapter
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class OfflinePlaybackPlugin(private val playbackScreenReducer: ScreenReducer) : ApplicationPlugin {

    override fun onApplicationCreate(application: Application) {
        // Not required
    }

    /**
     * Holds the hash code of the activity whose collector started most recently. It stays 0 until
     * the first collector starts, and isTrackedActivity compares against it.
     */
    private var activityHash: Int = 0

    override fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks = lifecycleCallbacks

    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is AppCompatActivity) {
                    // launchWhenResumed holds the collector suspended while the activity is below
                    // RESUMED. As a result, only foreground activities react to state changes. The
                    // block itself starts once, on the first resume.
                    activity.lifecycleScope?.launchWhenResumed {
                        activityHash = activity.hashCode()
                        playbackScreenReducer.state.collect { screenState ->
                            if (screenState is DownloadState.Initializing) {
                                when {
                                    // Player screens are replaced rather than stacked over. Each
                                    // is matched by type, or one by its simple class name. Only
                                    // the tracked instance acts, so player screens left in the
                                    // back stack do not each launch playback.
                                    activity is PlayerModalActivity || activity::class.java.simpleName == "LunaModalPortraitActivity" || activity is OfflinePlaybackActivity -> {
                                        if (activity.isTrackedActivity()) {
                                            activity.finishActivityAsync()
                                        }
                                    }
                                    else -> activity.startOfflinePlayback()
                                }
                            }
                        }
                    }
                }
            }
        }

    // Finishes the activity, waits until it is destroyed and then opens offline playback
    private fun Activity.finishActivityAsync() {
        GlobalScope.launch {
            finish()
            // finish() only requests destruction. This loop checks every 10 ms so the new screen
            // starts only after the old one reports isDestroyed.
            while (!isDestroyed) {
                delay(10)
            }
            startOfflinePlayback()
        }
    }

    private fun Activity.isTrackedActivity(): Boolean =
        hashCode() == activityHash

    private fun Activity.startOfflinePlayback() {
        // An explicit intent that uses the activity itself as the context.
        startActivity(Intent(this, OfflinePlaybackActivity::class.java))
    }

    private companion object
}
