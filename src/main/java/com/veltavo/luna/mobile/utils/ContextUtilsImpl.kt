package com.veltavo.luna.mobile.utils

import android.content.Context
import com.veltavo.luna.utils.ContextUtils

/** [ContextUtils] of the mobile app, over the application [context]. */
class ContextUtilsImpl(private val context: Context) : ContextUtils
