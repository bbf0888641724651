/*
 * Focuses a TextView and asks the input method to show the soft keyboard.
 */
package com.veltavo.plus.parentalControls.ui.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

internal fun TextView.showKeyboard() {
    // Posting defers the focus and keyboard request to the view's message queue instead of running
    // them inside the caller.
    post {
        requestFocus()
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
