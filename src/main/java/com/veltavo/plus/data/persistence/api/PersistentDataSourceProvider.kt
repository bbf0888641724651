package com.veltavo.plus.data.persistence.api

import android.content.Context
import android.content.SharedPreferences
import arrow.core.Option
import arrow.core.toOption
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Opens the app's named key/value stores; each name is its own SharedPreferences file.
 */
class PersistentDataSourceProvider(private val context: Context) {
    fun get(name: String): PreferenceStore =
        SharedPreferencesStore(context.getSharedPreferences(name, Context.MODE_PRIVATE))
}

/** A [PreferenceStore] over one SharedPreferences file; a key never written reads as none. */
private class SharedPreferencesStore(private val preferences: SharedPreferences) : PreferenceStore {
    override suspend fun getBoolean(str: String): Option<Boolean> =
        (if (preferences.contains(str)) preferences.getBoolean(str, false) else null).toOption()

    override suspend fun getString(str: String): Option<String> = preferences.getString(str, null).toOption()

    /** The current value (false when unset), then each change of it. */
    override fun observeBoolean(str: String): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == str) trySend(prefs.getBoolean(str, false))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(preferences.getBoolean(str, false))
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    override suspend fun remove(str: String) {
        preferences.edit().remove(str).apply()
    }

    override suspend fun setBoolean(str: String, z: Boolean) {
        preferences.edit().putBoolean(str, z).apply()
    }

    override suspend fun setString(str: String, str2: String) {
        preferences.edit().putString(str, str2).apply()
    }
}
