package com.veltavo.plus.extensions

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * Applies bottom padding [R.dimen.page_bottom_padding] to this view. This will do so asynchronously.
 * Returns true if the padding update was successfully posted.
 */
fun RecyclerView.applyBottomPadding(): Boolean =
    post { applyBottomPaddingNow() }

/**
 * Applies bottom padding [R.dimen.page_bottom_padding] to this view and disables clipping to padding.
 */
fun RecyclerView.applyBottomPaddingNow() {
    // Replaces only the bottom padding and keeps the other three sides.
    val padding = context.getDimensionPixelSizeFromContext(R.dimen.page_bottom_padding)
    setPadding(paddingLeft, paddingTop, paddingRight, padding)
    // Lets content scroll into the bottom padding instead of being cut off at it.
    clipToPadding = false
}
