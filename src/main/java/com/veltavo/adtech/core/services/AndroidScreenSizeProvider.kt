package com.veltavo.adtech.core.services

import android.content.Context
import com.veltavo.adtech.common.Dimensions

/** The size of the device's screen in pixels. */
class AndroidScreenSizeProvider(private val context: Context) : DimensionsProvider {
    override fun getDimensions(): Dimensions =
        context.resources.displayMetrics.let { Dimensions(it.widthPixels, it.heightPixels) }
}
