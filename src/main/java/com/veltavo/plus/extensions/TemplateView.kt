/*
 * Inflates a layout with the component's context without attaching it; the root, defaulting to the
 * component's parent, only supplies layout parameters.
 */
package com.veltavo.plus.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.veltavo.luna.templateengine.LunaComponent

fun LunaComponent.Arguments.inflateLayout(@LayoutRes layoutId: Int, root: ViewGroup? = parent): View {
    val inflater = LayoutInflater.from(context)
    return inflater.inflate(layoutId, root, false)
}
