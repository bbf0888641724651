/*
 * A ViewPager that ignores all touch, so the user cannot swipe between pages.
 */
package com.veltavo.plus.common.ui.mobile

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonSwipeViewPager(
    context: Context, attributeSet: AttributeSet
) : ViewPager(context, attributeSet) {

    /**
     * Returning false never intercepts, so touches still reach the page's children.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
