package com.veltavo.plus.common.ui.main.components

/** What an image shows while it loads: nothing, or a muted box in its place. */
enum class ShimmerStyle { None, Default }
