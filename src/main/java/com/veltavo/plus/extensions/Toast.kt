/*
 * Builds and shows long-duration toasts from a custom layout or view, pinned near the top of the
 * screen, plus small dimension lookups.
 */
package com.veltavo.plus.extensions

import android.content.Context
import android.content.res.Resources
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import com.veltavo.discoveryplus.mobile.apac.R

fun Context.makeToast(@LayoutRes layoutRes: Int): Toast =
    showToast(View.inflate(this, layoutRes, null))

fun Context.showToast(toastView: View): Toast =
    Toast(this).apply {
        view = toastView
        // The vertical offset comes from grid_24, truncated to whole pixels by toInt.
        setGravity(
            Gravity.TOP,
            0,
            this@showToast.resources.getDimension(R.dimen.grid_24).toInt(),
        )
        duration = Toast.LENGTH_LONG
        // show() runs inside apply, so the returned toast is already displayed.
        show()
    }

fun Context.getDimensionPixelSizeFromContext(@DimenRes dimen: Int): Int = resources.getDimensionPixelSize(dimen)
fun Resources.getDimensionPixelSize(@DimenRes dimen: Int): Int = getDimensionPixelSize(dimen)
