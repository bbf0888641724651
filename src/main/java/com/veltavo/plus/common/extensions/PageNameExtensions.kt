package com.veltavo.plus.common.extensions

/**
 * The name analytics gives a page: its title or path segment in lower case, words joined by "-",
 * e.g. "New Shows" -> "new-shows".
 */
fun toPageName(pageName: String): String =
    pageName.trim().trim('/').lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }.joinToString("-")
