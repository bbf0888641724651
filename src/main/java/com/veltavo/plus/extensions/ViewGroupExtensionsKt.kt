/*
 * Offsets a ViewGroup by the status bar height read from its window insets, either as added top
 * margin or as replaced top padding, and loads a drawable resource as a mutated instance. Both
 * offset helpers do nothing when the height is zero or negative, and request a new layout after
 * changing the view.
 */
package com.veltavo.plus.extensions

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.veltavo.newCommons.DeviceUtils2

public fun ViewGroup.applyStatusBarTopMargin() {
    // takeIf turns a zero or negative height into null, so the whole body is skipped.
    val statusBarHeight = ActivityExtensions.getStatusBarHeight(DeviceUtils2.getWindowInsets(this)).takeIf { it.toInt() > 0 }
    if (statusBarHeight != null) {
        // Adds to the existing top margin: 16 plus a height of 24 gives 40, and each further call
        // adds 24 again.
        val topMargin = ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + statusBarHeight.toInt()
        val marginParams = layoutParams as? ViewGroup.MarginLayoutParams
        // Only MarginLayoutParams carry margins; with any other layout params the view is left
        // unchanged.
        if (marginParams != null) {
            marginParams.setMargins(
                (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                topMargin,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
            );
            requestLayout();
        }
    }
}

public fun ViewGroup.addTopPadding(extraTopPadding: Int) {
    val statusBarHeight = ActivityExtensions.getStatusBarHeight(DeviceUtils2.getWindowInsets(this)).takeIf { it.toInt() > 0 }
    if (statusBarHeight != null) {
        // Replaces the top padding rather than adding to it: a height of 24 plus extraTopPadding 8
        // sets 32, whatever the previous value.
        setPadding(getPaddingLeft(), statusBarHeight.toInt() + extraTopPadding, getPaddingRight(), getPaddingBottom());
        requestLayout();
    }
}

public fun ViewGroup.loadMutableDrawable(@DrawableRes drawableId: Int): Drawable? {
    val drawable = ResourcesCompat.getDrawable(getResources(), drawableId, null);
    // mutate gives this drawable its own state, so tinting it does not change other drawables
    // loaded from the same resource.
    return drawable?.mutate();
}
