package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.ui.components.views.BindingFrameLayout

/**
 * A card of a content grid: a view binding that shows one list item.
 */
abstract class BaseBindingView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BindingFrameLayout<ListItem, VB>(context, attrs, defStyleAttr)
