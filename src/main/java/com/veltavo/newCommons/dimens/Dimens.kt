package com.veltavo.newCommons.dimens

/** A size in pixels as CSS writes it, such as "16px". */
fun Int.toPixelUnit(): String = "${this}px"
