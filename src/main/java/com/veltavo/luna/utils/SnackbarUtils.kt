/*
 * Shows long or short toasts. A null context or a true suppressed flag shows nothing, and only
 * showLongToast defaults suppressed to false.
 */
package com.veltavo.luna.utils

import android.content.Context
import android.widget.Toast

internal fun showLongToast(context: Context?, msg: String, suppressed: Boolean = false) {
    context?.let { showToastWithDuration(it, msg, Toast.LENGTH_LONG, suppressed) }
}

internal fun showShortToast(context: Context?, msg: String, suppressed: Boolean) {
    context?.let { showToastWithDuration(it, msg, Toast.LENGTH_SHORT, suppressed) }
}

internal fun showToastWithDuration(context: Context, msg: String, duration: Int, suppressed: Boolean = false) {
    if (!suppressed) {
        Toast.makeText(context, msg, duration).show()
    }
}
