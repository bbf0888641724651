package com.veltavo.utils

import android.content.Context

/** Whether the user wants captions shown; kept across sessions in the app's preferences. */
class CaptionManager(context: Context) {
    private val preferences = context.getSharedPreferences("captions", Context.MODE_PRIVATE)

    fun setCaptionsEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_ENABLED, enabled).apply()
    }

    fun areCaptionsEnabled(): Boolean = preferences.getBoolean(KEY_ENABLED, false)

    private companion object {
        const val KEY_ENABLED = "captionsEnabled"
    }
}
