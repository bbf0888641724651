/*
 * Persists one deep-link target as JSON under a single key in a private SharedPreferences file,
 * and reads it back as a DeepLinkRoute.
 */
package com.veltavo.plus.deeplink

import android.content.Context
import com.google.gson.Gson

class DeepLinkPreferences(private val context: Context, private val gson: Gson) {
    companion object {
        const val PREFS_NAME = "DEEPLINK"
        const val KEY_DEEPLINK_DATA = "DEEPLINK_DATA"
    }

    private val sharedPreferences =  context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun loadRoute(): DeeplinkTarget? =
        sharedPreferences.getString(KEY_DEEPLINK_DATA, "")?.let {
            gson.fromJson(it, DeepLinkRoute::class.java)
        }

    /**
     * Gson writes a null target as the text null, and fromJson turns that back into null on load;
     * apply updates memory at once and writes to disk asynchronously.
     */
    fun storeRoute(target: DeeplinkTarget?) {
        sharedPreferences
            .edit()
            .putString(KEY_DEEPLINK_DATA, gson.toJson(target))
            .apply()
    }
}
