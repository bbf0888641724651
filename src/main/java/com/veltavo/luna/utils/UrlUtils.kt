package com.veltavo.luna.utils

/** True for a non-blank web url; null or blank text is no url. */
fun String?.isUrl(): Boolean = !isNullOrBlank() && isWebUrl()
