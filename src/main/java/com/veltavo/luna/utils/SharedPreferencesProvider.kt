package com.veltavo.luna.utils

import android.content.Context
import android.content.SharedPreferences

/** The page SDK's own preferences file. */
class SharedPreferencesProvider(private val context: Context) {
    fun preferences(): SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        const val PREFERENCES_NAME = "luna_preferences"
    }
}
