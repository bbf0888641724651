package com.blueshift

import android.content.Context

/**
 * Stand-in for the Blueshift SDK's app preferences (not served): whether the user allows
 * marketing push, kept in the app's shared preferences.
 */
class BlueshiftAppPreferences private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("blueshift_app_preferences", Context.MODE_PRIVATE)

    var enablePush: Boolean
        get() = prefs.getBoolean("enable_push", true)
        set(value) = prefs.edit().putBoolean("enable_push", value).apply()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): BlueshiftAppPreferences = BlueshiftAppPreferences(context.applicationContext ?: context)
    }
}
