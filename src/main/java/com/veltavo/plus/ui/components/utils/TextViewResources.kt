package com.veltavo.plus.ui.components.utils

import android.widget.TextView
import androidx.annotation.StringRes

/** Sets the text from a string resource. */
fun TextView.setTextResource(@StringRes resId: Int) = setText(resId)

fun TextView.setTextRes(@StringRes resId: Int) = setTextResource(resId)
