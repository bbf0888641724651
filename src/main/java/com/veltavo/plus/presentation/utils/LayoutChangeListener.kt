package com.veltavo.plus.presentation.utils

import android.view.View

/**
 * An OnLayoutChangeListener that invokes the given callback with itself
 * on every layout change.
 */
class LayoutChangeListener(private val onLayoutChange: (View.OnLayoutChangeListener) -> Unit) : View.OnLayoutChangeListener {
	override fun onLayoutChange(
		v: View?,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int,
		oldLeft: Int,
		oldTop: Int,
		oldRight: Int,
		oldBottom: Int,
	) {
		// The listener passes itself so the callback can remove it from the view.
		onLayoutChange.invoke(this)
	}
}
