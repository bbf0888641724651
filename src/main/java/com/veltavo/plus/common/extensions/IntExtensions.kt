package com.veltavo.plus.common.extensions

/** A null Int counts as 0 (the extension form of [IntegerExtensionsKt.orZero]). */
fun Int?.orZero(): Int = IntegerExtensionsKt.orZero(this)
