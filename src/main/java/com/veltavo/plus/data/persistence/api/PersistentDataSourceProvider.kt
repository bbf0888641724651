/*
 * Hands out PreferenceStore objects over SharedPreferences: get opens the file for a name, and the
 * store reads and writes single keys. Writes use apply, so the suspend setters and remove return
 * before the change reaches disk. observeBoolean turns the file's change listener into a Flow that
 * stays registered while it is collected.
 */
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
    /**
     * contains is checked first because getBoolean cannot tell a stored false from its default, so
     * an unset key becomes none instead of Some(false).
     */
    override suspend fun getBoolean(key: String): Option<Boolean> =
        (if (preferences.contains(key)) preferences.getBoolean(key, false) else null).toOption()

    override suspend fun getString(key: String): Option<String> = preferences.getString(key, null).toOption()

    /** The current value (false when unset), then each change of it. */
    override fun observeBoolean(key: String): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
            if (changedKey == key) trySend(prefs.getBoolean(key, false))
        }
        // The listener is registered before the current value is sent, so a change between the two
        // is not missed; distinctUntilChanged then drops the repeat when that change equals the
        // value just sent.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(preferences.getBoolean(key, false))
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    override suspend fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    override suspend fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override suspend fun setString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
