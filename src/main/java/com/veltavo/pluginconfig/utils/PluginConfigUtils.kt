package com.veltavo.pluginconfig.utils

/** Reads typed values from a media item's plugin config map, with a fallback when absent or of another type. */
object PluginConfigUtils {
    fun getString(config: Map<String, Any?>?, key: String, default: String): String =
        config?.get(key) as? String ?: default

    fun getLong(config: Map<String, Any?>?, key: String, default: Long): Long =
        when (val value = config?.get(key)) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull() ?: default
            else -> default
        }
}
