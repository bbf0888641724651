package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet

/** An extended video card of the flattened video grid. */
class ExtendedPrimaryListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageTitleCardView(context, attrs, defStyleAttr)
