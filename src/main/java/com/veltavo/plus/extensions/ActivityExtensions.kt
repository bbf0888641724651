package com.veltavo.plus.extensions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Heights the screens lay out around: the status bar and a display cutout, in pixels; 0 where
 * there is no activity, no window insets yet, or no cutout.
 */
object ActivityExtensions {
    fun getStatusBarHeight(activity: Activity?): Int = activity?.window?.decorView
        ?.let { ViewCompat.getRootWindowInsets(it) }
        ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

    /** The status bar's height in window insets a view got. */
    fun getStatusBarHeight(insets: WindowInsetsCompat?): Int =
        insets?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

    fun statusBarHeight(cutout: DisplayCutoutCompat?): Int = cutout?.safeInsetTop ?: 0

    fun getCutoutHeight(activity: Activity?): Int = activity?.window?.decorView
        ?.let { ViewCompat.getRootWindowInsets(it) }
        ?.displayCutout?.safeInsetTop ?: 0

    /**
     * A tap on [rootView] (outside the screen's fields) takes the focus from the focused field and
     * hides the keyboard, so the field's focus-lost handling runs.
     */
    fun setUpRootView(activity: Activity, rootView: View) {
        rootView.isFocusableInTouchMode = true
        rootView.setOnTouchListener { view, _ ->
            activity.currentFocus?.let { focused ->
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(focused.windowToken, 0)
            }
            view.requestFocus()
            false
        }
    }
}

/** The top inset the window keeps whatever bars are shown, in pixels; 0 before the window has insets. */
fun Activity?.getStableInsetTop(): Int = this?.window?.decorView
    ?.let { ViewCompat.getRootWindowInsets(it) }
    ?.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())?.top ?: 0

fun Drawable.applyTint(color: Int) {
    DrawableCompat.setTint(this, color)
}
