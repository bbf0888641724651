/*
 * Null-tolerant String helpers for parsing key-value lists, emptiness checks, URL matching and
 * integer conversion.
 */
package com.veltavo.luna.utils

import android.util.Patterns

internal fun String?.parseKeyValuePairs(): Map<String, String> =
    if (isNullOrEmpty()) {
        emptyMap()
    } else {
        split(",")
            .filter { it.contains("=") }
            .associate { it.split("=").let { it[0] to it[1] } }
    }

internal fun String?.hasText() = !this.isNullOrBlank()

internal fun String?.isNotEmpty() = !this.isNullOrEmpty()

internal fun String?.isWebUrl() = this != null && Patterns.WEB_URL.matcher(this).matches()

internal fun String?.toIntOrDefault(defaultValue: Int) = this?.toIntOrNull() ?: defaultValue
