/*
 * Provides View and RecyclerView helpers: re-parenting a view, breadth-first class search,
 * filtering RecyclerView children by visibility, and reading bar and cutout heights.
 * forEachVisibleItem passes each attached child's holder through isItemVisibleEnough, which fills
 * the caller's Rects or fresh ones. Inset heights fall back to 0 when the activity, window or
 * insets are missing.
 */
package com.veltavo.luna.utils

import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaResIds
import com.veltavo.newCommons.DeviceUtils2
import java.util.LinkedList

internal fun ViewGroup.addViewSafely(
    view: View,
    layoutParams: ViewGroup.LayoutParams,
) {
    (view.parent as? ViewGroup)?.removeView(view) // remove the view from the parent if exists
    addView(view, layoutParams)
}

internal fun ViewGroup.childViews(): Iterable<View> = ChildViewIterable(this)

/**
 * Breadth-first search for the first view (this one included) that is an instance of [tClass].
 */
internal fun <T : View> View.findViewByClass(tClass: Class<T>): T? {
    val q = LinkedList<View>(listOf(this))
    while (q.peek() != null) {
        val view = q.poll()
        if (tClass.isAssignableFrom(view.javaClass)) {
            return tClass.cast(view)
        }

        if (view is ViewGroup) {
            q.addAll(view.childViews())
        }
    }
    return null
}

internal fun RecyclerView.forEachVisibleItem(
    allowOverflow: Boolean = false,
    parentBounds: Rect? = null,
    itemBounds: Rect? = null,
    onVisibleItemRect: (RecyclerView.ViewHolder) -> Unit,
) {
    val manager = layoutManager
    val linearLayoutManager = manager as? LinearLayoutManager
    // Any layout manager other than a horizontal LinearLayoutManager, including none, is checked
    // with the vertical rule.
    val isHorizontal = linearLayoutManager?.orientation == RecyclerView.HORIZONTAL
    // This counts children the layout manager has attached, not adapter items. With no layout
    // manager, nothing is visited.
    val childCount = layoutManager?.childCount ?: 0
    repeat(childCount) {
        val holder = getChildAt(it)?.let(::getChildViewHolder) ?: return@repeat

        val isItemVisibleEnough =
            isItemVisibleEnough(
                allowOverflow,
                parentBounds ?: Rect(),
                itemBounds ?: Rect(),
                this,
                holder.itemView,
                isHorizontal,
            )

        if (isItemVisibleEnough) {
            onVisibleItemRect.invoke(holder)
        }
    }
}

/**
 * In horizontal lists, at least half the width and half the height must be visible. In vertical
 * lists, half the height must be visible, so 100 of 200 px passes. With allowOverflow, an item 800
 * px tall in a 600 px list also passes with only 300 px showing.
 */
internal fun isItemVisibleEnough(
    allowOverflow: Boolean,
    parentBounds: Rect,
    itemRect: Rect,
    parent: View,
    child: View,
    isHorizontal: Boolean,
): Boolean {
    // Both rects are filled here.
    parent.getHitRect(parentBounds)
    child.getLocalVisibleRect(itemRect)

    val visibleWidth = itemRect.width()
    val visibleHeight = itemRect.height()
    val totalWidth = child.measuredWidth
    val totalHeight = child.measuredHeight
    val horizontalPercentage = (visibleWidth.toDouble() / totalWidth) * 100
    val verticalPercentage = (visibleHeight.toDouble() / totalHeight) * 100

    // An item entirely off screen fails here, whatever its percentages.
    val isVisible = child.getGlobalVisibleRect(Rect())
    return isVisible && if (isHorizontal) {
        horizontalPercentage >= 50 && verticalPercentage >= 50
    } else {
        val hasEnoughHeight =
            verticalPercentage >= 50 || (allowOverflow && totalHeight > parentBounds.height())
        hasEnoughHeight
    }
}

internal fun View.observeLayoutChanges(
    viewLifecycle: Lifecycle,
    onLayoutChanges: () -> Unit,
    canStopListening: () -> Boolean = { true },
) {
    SafeOnGlobalLayoutListener(viewLifecycle, onLayoutChanges, canStopListening).attachTo(this)
}

/**
 * Returns zero when the activity is not an AppCompatActivity, has no support action bar, or the
 * bar is hidden.
 */
internal fun View.getActionBarHeight(): Int =
    (DeviceUtils2.findActivity(this) as? AppCompatActivity)?.supportActionBar?.takeIf { it.isShowing }?.height ?: 0

internal fun View.getStatusBarHeight(): Int =
    when {
        // From Android 11, the window's top status bar inset is used. Earlier versions read a
        // dimension resource instead.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            DeviceUtils2.findActivity(this)?.window?.decorView?.rootWindowInsets
                ?.getInsets(WindowInsets.Type.statusBars())?.top
        }
        else -> {
            resources.getDimensionPixelSize(LunaResIds.resId)
        }
    } ?: 0

internal fun View.getDisplayCutoutTopInset(): Int {
    // Display cutout insets exist only from Android 9, so earlier versions report 0.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return 0
    val activity = DeviceUtils2.findActivity(this)
    return activity?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
}
