/*
 * Extension helpers that move values between React Native bridge maps and Android types. The
 * nullable getters check hasKey first and return null for an absent key. The two converters copy
 * entries by their runtime type, and any entry whose type matches no branch is left out.
 */
package com.veltavo.gi.extensions

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap

fun ReadableMap.getStringOrNull(key: String): String? {
    return if (this.hasKey(key)) {
        this.getString(key)
    } else {
        null
    }
}

fun ReadableMap.getBooleanOrNull(key: String): Boolean? {
    return if (this.hasKey(key)) {
        this.getBoolean(key)
    } else {
        null
    }
}

fun ReadableMap.getMapOrNull(key: String): ReadableMap? {
    return if (this.hasKey(key)) {
        this.getMap(key)
    } else {
        null
    }
}

fun <I> ActivityResultLauncher<I>.launchWithNull() {
    @Suppress("UNCHECKED_CAST") this.launch(null as I)
}

fun ReadableMap.toBundle(): Bundle {
    val bundle = Bundle()
    // Only String, Boolean, Int and Double values are copied; a null value, nested map or array
    // matches no branch, so its key is absent from the Bundle.
    this.entryIterator.forEach { (key, value) ->
        when (value) {
            is String -> bundle.putString(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Double -> bundle.putDouble(key, value)
        }
    }
    return bundle
}

fun Map<String, Any?>.toWritableNativeMap(): WritableNativeMap = WritableNativeMap().apply {
    this@toWritableNativeMap.forEach { (key, value) ->
        when (value) {
            is String -> { putString(key, value) }
            is Int -> { putInt(key, value) }
            is Enum<*> -> putString(key, value.name)
            // Enums go out as their name and null as an explicit null entry; Boolean, Double or
            // other values match no branch and are skipped.
            null -> putNull(key)
        }
    }
}
