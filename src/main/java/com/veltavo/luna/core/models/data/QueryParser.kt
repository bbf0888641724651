package com.veltavo.luna.core.models.data

import java.net.URLDecoder

/**
 * Reads a query string such as `pf[day]=2024-05-01&pf[sport]=tennis` (with or without a leading `?`,
 * keys and values URL-encoded or not) into its key/value pairs; a key without `=` maps to "".
 */
class QueryParser(private val query: String) {
    fun parse(): Map<String, String> =
        query.removePrefix("?")
            .split('&')
            .filter { it.isNotEmpty() }
            .associate { pair ->
                val key = pair.substringBefore('=')
                val value = if ('=' in pair) pair.substringAfter('=') else ""
                decode(key) to decode(value)
            }

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")
}
