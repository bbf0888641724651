package com.veltavo.luna.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [onLayoutChanges] after each layout pass of a view, until [canStopListening] says so after a
 * run or the view's [lifecycle] is destroyed; the listener then removes itself, so it never
 * outlives the view.
 */
internal class SafeOnGlobalLayoutListener(
    private val lifecycle: Lifecycle,
    private val onLayoutChanges: () -> Unit,
    private val canStopListening: () -> Boolean,
) : ViewTreeObserver.OnGlobalLayoutListener, DefaultLifecycleObserver {
    private var view: View? = null

    fun attachTo(view: View) {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) return
        this.view = view
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        lifecycle.addObserver(this)
    }

    override fun onGlobalLayout() {
        onLayoutChanges()
        if (canStopListening()) detach()
    }

    override fun onDestroy(owner: LifecycleOwner) = detach()

    private fun detach() {
        view?.viewTreeObserver?.takeIf { it.isAlive }?.removeOnGlobalLayoutListener(this)
        view = null
        lifecycle.removeObserver(this)
    }
}
