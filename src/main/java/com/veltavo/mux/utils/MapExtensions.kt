package com.veltavo.mux.utils

/** The value under [key] as text; "" when there is none. */
fun Map<String, Any?>.getStringValue(key: String): String = this[key]?.toString() ?: ""
