/*
 * Bridge module that lets JavaScript open, close and query React screens. Each UI action is posted
 * to the main thread because bridge calls arrive on another thread. Navigation builds a NavIntent
 * from the JS map and launches GiReactActivity from the current activity, or from the application
 * context when no activity is in front. Both close actions act only when the foreground activity
 * is a GiReactActivity.
 */
package com.veltavo.gi.module

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import com.veltavo.gi.presentation.navigation.NavIntent
import com.veltavo.gi.presentation.react.GiReactActivity
import com.veltavo.gi.util.GisdkLog
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class GiUIModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {

    private val handler = Handler(Looper.getMainLooper())
    private val TAG = "GiUIModule"

    override fun getName(): String {
        return "GIUIModule"
    }

    @ReactMethod
    fun navigateToComponent(navigationIntent: ReadableMap) {
        handler.post {
            val navIntent = NavIntent.fromReadableMap(navigationIntent)
            GisdkLog.d(TAG, "Navigate to component: $navIntent")
            // Both branches make the same call with false, so the activity's type does not change
            // the result.
            currentActivity?.let { activity ->
                if (activity is GiReactActivity) {
                    GiReactActivity.launch(activity, navIntent, false)
                } else {
                    GiReactActivity.launch(activity, navIntent, false)
                }
            } ?: let {
                // With no activity in front, the launch uses the application context and passes
                // true as the last argument.
                GiReactActivity.launch(reactApplicationContext, navIntent, true)
            }
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun isTablet(): Boolean {
        val configuration: Configuration = reactApplicationContext.resources.configuration
        // Applies the 600dp smallest-width threshold; for example, a smallest width of 411dp
        // reports false and one of 800dp reports true.
        return configuration.smallestScreenWidthDp >= 600
    }

    @ReactMethod
    fun closeComponent() {
        handler.post {
            val activity = currentActivity
            if (activity is GiReactActivity) {
                GisdkLog.d(TAG, "Close component")
                // Goes through the activity's normal back handling to close one screen, whereas
                // closeAllComponents finishes the whole activity.
                activity.onBackPressed()
            }
        }
    }

    @ReactMethod
    fun closeAllComponents() {
        handler.post {
            val activity = currentActivity
            if (activity is GiReactActivity) {
                GisdkLog.d(TAG, "Close all components")
                activity.finish()
            }
        }
    }
}
