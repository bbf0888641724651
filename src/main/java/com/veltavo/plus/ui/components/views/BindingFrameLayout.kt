/*
 * Base FrameLayout for custom views that hold a typed view binding and take a model of type T
 * through bind, which bindItem forwards to by default.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

abstract class BindingFrameLayout<T, VB: ViewBinding> @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    abstract val binding: VB

    /**
     * Built on first access from this view's context, then reused.
     */
    val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    open fun bind(model: T) {}

    open fun bindItem(data: T) = bind(data)
}
