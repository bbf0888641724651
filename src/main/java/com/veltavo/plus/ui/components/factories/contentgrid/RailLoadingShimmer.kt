package com.veltavo.plus.ui.components.factories.contentgrid

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The placeholder area a rail shows while its items load; the rail sets its height and visibility.
 */
class RailLoadingShimmer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
