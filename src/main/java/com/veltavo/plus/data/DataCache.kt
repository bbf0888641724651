package com.veltavo.plus.data

import android.content.Context
import com.google.gson.Gson

/**
 * The home screen channel and watch-next data kept across app starts: values saved as JSON under
 * their key, and when the channel was last refreshed.
 */
class DataCache(context: Context) : com.veltavo.plus.data.cache.DataCache {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val gson: Gson = Gson()

    var lastRefreshTime: Long
        get() = preferences.getLong(KEY_LAST_REFRESH_TIME, 0L)
        set(value) {
            preferences.edit().putLong(KEY_LAST_REFRESH_TIME, value).apply()
        }

    /** The JSON saved under [key], or null when nothing is. */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun save(value: Any, key: String) {
        preferences.edit().putString(key, gson.toJson(value)).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "home_channel_data"
        const val KEY_LAST_REFRESH_TIME = "last_refresh_time"
    }
}
