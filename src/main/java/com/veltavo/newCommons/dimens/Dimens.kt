package com.veltavo.newCommons.dimens

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * A size in device pixels as a web page's CSS pixels (density-independent), such as 48 on a
 * 3x screen giving 16.
 */
fun Int.toPixelUnit(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()
