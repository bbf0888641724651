/*
 * Writes the cast module's errors to Android's log, under the fixed tag or a caller's tag with its
 * throwable.
 */
package com.veltavo.player.cast.utils.log

import android.util.Log

/** Logging of the cast module. */
object CastLogger {
    private const val TAG = "Cast"

    fun e(message: String) {
        Log.e(TAG, message)
    }

    fun logError(tag: String, throwable: Throwable, message: String) {
        Log.e(tag, message, throwable)
    }
}
