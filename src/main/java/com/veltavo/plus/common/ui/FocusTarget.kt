package com.veltavo.plus.common.ui

import android.os.Build
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children

/**
 * On SDK 25 and lower, forwards focus from the first child of this view to [focusTarget]
 * and reports every focus change of that child to [onFocusChanged].
 */
fun ComposeView.ensureFocusOnTarget(focusTarget: View = this, onFocusChanged: ((hasFocus: Boolean) -> Unit)? = null) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
        // Posted so the compose content has created its child view before it is looked up.
        post {
            this.children.firstOrNull()?.run {
                focusTarget.applyFocus(onFocusChanged, isFocused)
                // The listener only forwards changes; it does not call back into the child, so no
                // focus loop occurs.
                setOnFocusChangeListener { v, hasFocus ->
                    focusTarget.applyFocus(onFocusChanged, hasFocus)
                }
                // The child gives up focus so that focus lands on the target rather than on the
                // inner view.
                isFocusable = false
            }
        }
    }
}

fun View.applyFocus(onFocusChanged: ((hasFocus: Boolean) -> Unit)? = null, hasFocus: Boolean) {
    // Focus is only requested on gain; a loss is just reported to the callback.
    if (hasFocus) {
        requestFocus()
    }
    onFocusChanged?.invoke(hasFocus)
}
