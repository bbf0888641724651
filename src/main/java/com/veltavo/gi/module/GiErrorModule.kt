/*
 * Lets JavaScript close the current screen after an error. The error map itself is not read, and
 * nothing happens when the foreground activity is not a GiReactActivity.
 */
package com.veltavo.gi.module

import android.os.Handler
import android.os.Looper
import com.veltavo.gi.presentation.react.GiReactActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class GiErrorModule(context: ReactApplicationContext) : ReactContextBaseJavaModule(context) {
    private val handler = Handler(Looper.getMainLooper())
    override fun getName(): String {
        return "GIErrorModule"
    }

    @ReactMethod
    fun recoverFromError(error: ReadableMap) {
        // Bridge methods run off the main thread, so finishing the activity is posted to the main
        // looper.
        handler.post {
            if (currentActivity is GiReactActivity) {
                currentActivity?.finish()
            }
        }
    }
}
