package com.veltavo.plus.legacy.contentrating.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The row that shows a content item's rating in cards, heroes and the player; layouts place it
 * and the screens fill it.
 */
open class ContentRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
