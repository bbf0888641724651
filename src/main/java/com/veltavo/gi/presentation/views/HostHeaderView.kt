/*
 * Inflates a header layout, named by a theme attribute, into this FrameLayout and lets callers
 * attach a click listener to its up button.
 */
package com.veltavo.gi.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.veltavo.gi.GiFlagIds
import com.veltavo.gi.GiViewIds

/**
 * Header view whose layout is resolved from a theme attribute.
 */

internal class HostHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var upButton: View? = null

    init {
        inflateHeader(context)
    }

    private fun inflateHeader(context: Context) {
        val resValue = TypedValue()
        // If the theme does not resolve the attribute, nothing is inflated and upButton stays
        // null, so setOnUpButtonClickListener does nothing.
        if (context.theme.resolveAttribute(GiFlagIds.resId, resValue, true)) {
            LayoutInflater.from(context).inflate(resValue.resourceId, this, true)
            // The lookup runs only after inflate has attached the layout to this view.
            upButton = findViewById(GiViewIds.buttonViewId)
        }
    }

    fun setOnUpButtonClickListener(listener: OnClickListener) {
        upButton?.setOnClickListener(listener)
    }
}
