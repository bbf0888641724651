package com.veltavo.plus.common.extensions

/**
 * A billing period as the price line shows it: trimmed, in lower case, with underscores as spaces
 * ("MONTH" gives "month").
 */
fun String.toDisplayText(): String = trim().lowercase().replace('_', ' ')

/** A billing period as a plan card shows it (the same text as [toDisplayText]). */
fun String.formatValue(): String = toDisplayText()
