package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet

/** A standard card of a secondary (list) grid. */
class StandardSecondaryWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageTitleCardView(context, attrs, defStyleAttr)
