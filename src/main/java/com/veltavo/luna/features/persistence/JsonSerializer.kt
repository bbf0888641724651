package com.veltavo.luna.features.persistence

import com.google.gson.Gson

/** Turns stored values into JSON text and back. */
class JsonSerializer(private val gson: Gson = Gson()) {
    fun <T> serialize(value: T): String = gson.toJson(value)

    /** Null when [json] is null or not a [type] value. */
    fun <T> deserialize(json: String?, type: Class<T>): T? =
        json?.let { runCatching { gson.fromJson(it, type) }.getOrNull() }
}
