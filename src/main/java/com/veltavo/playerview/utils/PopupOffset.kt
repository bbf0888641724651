package com.veltavo.playerview.utils

/** Where a popup shows beside its anchor: the x and y offsets, in pixels, that PopupPositioner works out. */
data class PopupOffset(val x: Int, val y: Int)
