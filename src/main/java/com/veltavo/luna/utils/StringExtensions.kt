package com.veltavo.luna.utils

/** True for text with at least one character (blank text counts); the extension form of [StringUtils.isNotNullOrEmpty]. */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
