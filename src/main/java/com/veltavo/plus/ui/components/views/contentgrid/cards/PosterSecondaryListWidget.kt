package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet

/** A poster card of the flattened poster grid. */
class PosterSecondaryListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ImageTitleCardView(context, attrs, defStyleAttr)
