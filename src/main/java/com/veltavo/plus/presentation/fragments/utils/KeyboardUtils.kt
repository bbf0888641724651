/*
 * Shows and hides the soft keyboard through the system InputMethodManager. The methods take their
 * context from a fragment's activity or from an activity. They do nothing when there is no
 * activity or when the service is not an InputMethodManager.
 */
package com.veltavo.plus.presentation.fragments.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

object KeyboardUtils {

    /**
     * Toggles the keyboard with forced show and implicit-only hide flags, then asks the view's
     * parent to give the view focus.
     */
    fun toggleSoftInput(view: View, fragment: Fragment) {
        fragment.activity?.let { context ->
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.toggleSoftInput(
                InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }
        view.parent.requestChildFocus(view, view)
    }

    /**
     * Returns null when the fragment has no activity or the service cast fails. Otherwise it
     * returns whether the hide request was accepted.
     */
    fun hideSoftInput(view: View, fragment: Fragment): Boolean? {
        return fragment.activity?.let { activity ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    /**
     * Uses the window token of whichever view currently has focus; when nothing is focused, the
     * token passed is null.
     */
    fun hideSoftInputFromActivity(activity: Activity) {
        activity
            .getSystemService(Context.INPUT_METHOD_SERVICE)
            .let { it as? InputMethodManager }
            ?.hideSoftInputFromWindow(
                activity.currentFocus?.windowToken,
                0
            )
    }
}
