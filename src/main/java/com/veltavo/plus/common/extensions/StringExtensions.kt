package com.veltavo.plus.common.extensions

import java.text.Normalizer
import java.util.Locale

/**
 * The text as an analytics value: trimmed, in lower case, with each run of characters other than
 * letters and digits turned into one hyphen (so "My List!" gives "my-list").
 */
fun String.sanitize(): String =
    trim().lowercase(Locale.ROOT).replace(Regex("[^\\p{L}\\p{N}]+"), "-").trim('-')

/** Text helpers of the app's views. */
object StringExtensions {
    /** The first of [texts] that has text; empty when none has. */
    fun firstNonBlankText(vararg texts: String?): String = texts.firstOrNull { !it.isNullOrBlank() }.orEmpty()
}
/**
 * The text as analytics reports names: accents dropped ("É" -> "E"), spaces collapsed, trimmed.
 */
fun String.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "")
        .replace(Regex("\\s+"), " ")
        .trim()
