package com.veltavo.newCommons.formatting

/** A color as CSS writes it, "#RRGGBB" (the alpha is dropped). */
fun Int.toHexColor(): String = String.format("#%06X", this and 0xFFFFFF)
