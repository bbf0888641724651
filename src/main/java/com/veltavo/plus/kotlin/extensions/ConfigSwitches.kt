package com.veltavo.plus.kotlin.extensions

/** A config switch counts as on only when it is exactly true; a missing one is off. */
fun isEnabled(switch: Boolean?): Boolean = switch == true
