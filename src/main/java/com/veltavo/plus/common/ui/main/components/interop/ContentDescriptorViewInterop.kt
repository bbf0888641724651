package com.veltavo.plus.common.ui.main.components.interop

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The content descriptors of a video (e.g. "Violence, Language") in one line; with none the view
 * is hidden.
 */
class ContentDescriptorViewInterop @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun bind(descriptors: List<String>?) {
        val shown = descriptors.orEmpty().filter { it.isNotBlank() }
        text = shown.joinToString(", ")
        visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
    }
}
