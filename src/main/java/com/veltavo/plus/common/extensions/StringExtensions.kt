package com.veltavo.plus.common.extensions

import java.util.Locale

/**
 * The text as an analytics value: trimmed, in lower case, with each run of characters other than
 * letters and digits turned into one hyphen (so "My List!" gives "my-list").
 */
fun String.sanitize(): String =
    trim().lowercase(Locale.ROOT).replace(Regex("[^\\p{L}\\p{N}]+"), "-").trim('-')
