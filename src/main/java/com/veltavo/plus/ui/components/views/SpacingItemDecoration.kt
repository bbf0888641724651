/*
 * Gives every item the same grid_8 inset on all four sides, so neighbouring items end up separated
 * by twice that size.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R

class SpacingItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * getDimension returns pixels as a float, and toInt drops the fraction, so 8.75 px becomes 8.
     */
    private val gridSpacing = context.resources.getDimension(R.dimen.grid_8).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.apply {
            left = gridSpacing
            right = gridSpacing
            top = gridSpacing
            bottom = gridSpacing

        }
    }
}
