package com.veltavo.luna.features.persistence

import android.content.SharedPreferences

/** Keeps values as JSON text under their keys in [preferences]. */
class PreferencesStorage(
    private val serializer: JsonSerializer,
    private val preferences: SharedPreferences,
) {
    fun <T> get(key: String, type: Class<T>): T? = serializer.deserialize(preferences.getString(key, null), type)

    fun <T> put(key: String, value: T) {
        preferences.edit().putString(key, serializer.serialize(value)).apply()
    }
}
