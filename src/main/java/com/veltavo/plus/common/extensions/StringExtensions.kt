package com.veltavo.plus.common.extensions

/** Text helpers of the app's views. */
object StringExtensions {
    /** The first of [texts] that has text; empty when none has. */
    fun firstNonBlankText(vararg texts: String?): String = texts.firstOrNull { !it.isNullOrBlank() }.orEmpty()
}
