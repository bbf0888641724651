package com.veltavo.plus.presentation.views

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Smooth scroller that brings a staggered grid position to the top of the list.
 */
class StaggeredGridScroller(context: Context) {

    /**
     * One scroller instance is reused, so starting a new scroll replaces any scroll still running.
     */
    private val scroller: RecyclerView.SmoothScroller = TopSmoothScroller(context)

    fun scrollToPosition(
        layoutManager: StaggeredGridLayoutManager,
        position: Int,
    ) {
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }

    private class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * Points toward the target's side of the viewport, as reported by the layout manager,
         * falling back to down the list when no direction is available.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF =
            super.computeScrollVectorForPosition(targetPosition) ?: PointF(0F, 1F)

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
            75F / displayMetrics.densityDpi

        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }

    companion object
}
