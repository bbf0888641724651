/*
 * Toggles visibility across a list of views, using GONE so hidden views take no space, and
 * installs touch listeners that hide the soft keyboard.
 */
package com.veltavo.plus.extensions

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.veltavo.newCommons.DeviceUtils
import com.veltavo.plus.presentation.fragments.utils.KeyboardUtils

fun List<View>.setVisibilityAll(isVisible: Boolean) {
    forEach {
        it.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}

@Deprecated(
    "this is causing TalkBack (accessibility) to fail, as it changes the focus order.",
)
/**
 * EditText views get no listener, so touching them keeps the keyboard; groups recurse, so one call
 * on a root covers the whole tree.
 */
fun View.setupTouchListenerToHideKeyboard() {
    if (this !is EditText) {
        setOnTouchListener { view, motionEvent ->
            onTouchHideKeyboard(this, view, motionEvent)
        }
    }
    // If a layout container, iterate over children and seed recursion.
    if (this is ViewGroup) {
        this.children.forEach { innerView ->
            innerView.setupTouchListenerToHideKeyboard()
        }
    }
}

fun onTouchHideKeyboard(
    thisView: View,
    touchedView: View,
    motionEvent: MotionEvent,
): Boolean {
    DeviceUtils.findActivity(thisView)?.let {
        KeyboardUtils.hideSoftInputFromActivity(it)
    }
    // Returning false leaves the touch unconsumed, so normal handling still runs.
    return false
}
