package com.veltavo.luna.data.meta

import android.content.SharedPreferences

/** The meta value (the site's skin) of the backend's meta block, kept in the SDK's preferences; empty before one is kept. */
class MetaPersistentDataSource(private val preferences: SharedPreferences) {
    fun getMetaValue(): String = preferences.getString(KEY_META_VALUE, null).orEmpty()

    private companion object {
        const val KEY_META_VALUE = "luna_meta_value"
    }
}
