/*
 * Runs a callback once a view has a nonzero size. whenMeasured runs it at once if the view is
 * already laid out. Otherwise startListening registers layout-change, global-layout and attach
 * listeners, and each of them funnels into notifyIfLaidOut. That check runs the stored action,
 * then stopListening removes all three listeners and clears the action, so later callbacks find an
 * empty action. Detaching from the window also stops listening without running the action.
 */
package com.veltavo.luna.utils

import android.view.View
import android.view.ViewTreeObserver

internal class MeasuredLayoutListener(private val view: View) : ViewTreeObserver.OnGlobalLayoutListener, View.OnLayoutChangeListener {

    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(view: View) {
            handleDetached()
        }

        override fun onViewAttachedToWindow(view: View) {
            handleAttached()
        }
    }
    private var pendingAction: () -> Unit = { }

    private fun handleAttached() {
        notifyIfLaidOut()
    }

    private fun handleDetached() {
        stopListening()
    }

    override fun onGlobalLayout() {
        notifyIfLaidOut()
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        notifyIfLaidOut()
    }

    internal fun startListening(onLayoutChanges: () -> Unit) {
        pendingAction = onLayoutChanges
        view.addOnLayoutChangeListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        view.addOnAttachStateChangeListener(attachListener)
    }

    internal fun notifyIfLaidOut() {
        if (hasSize()) {
            pendingAction()
            stopListening()
        }
    }

    internal fun whenMeasured(onMeasured: () -> Unit) =
        if (hasSize() && view.isLaidOut && !view.isLayoutRequested) {
            onMeasured()
        } else {
            startListening(onMeasured)
        }

    /**
     * This is a sum test: width 0 with height 10 still counts as sized.
     */
    internal fun hasSize(): Boolean = view.width + view.height > 0

    internal fun stopListening() {
        view.removeOnLayoutChangeListener(this)
        view.removeOnAttachStateChangeListener(attachListener)

        val vto = view.viewTreeObserver
        // Removing a listener from a dead ViewTreeObserver throws, so an observer that has been
        // replaced is skipped.
        if (vto.isAlive) {
            vto.removeOnGlobalLayoutListener(this)
        }

        pendingAction = { }
    }
}
