package com.veltavo.plus.common.extensions

import java.text.Normalizer

/**
 * The text as analytics reports names: accents dropped ("É" -> "E"), spaces collapsed, trimmed.
 */
fun String.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "")
        .replace(Regex("\\s+"), " ")
        .trim()
