/*
 * Returns the given default when this string is empty, otherwise the string itself.
 */
package com.veltavo.plus.extensions

fun String.orDefault(default: String) = ifEmpty { default }
