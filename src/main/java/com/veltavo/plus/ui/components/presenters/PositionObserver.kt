/*
 * Reports through callback whether the current position in positionData equals selectedIndex,
 * checked on each position change and each new selectedIndex; nothing is reported while
 * positionData is null or has no value.
 */
package com.veltavo.plus.ui.components.presenters

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class PositionObserver(private val positionData: LiveData<Int>?) : Observer<Int> {
    var selectedIndex = -1
        set(value) {
            field = value
            notifyCallback()
        }

    var callback: (Boolean) -> Unit = {}

    override fun onChanged(o: Int) {
        onPositionChanged(o)
    }

    open fun onPositionChanged(i: Int) {
        notifyCallback()
    }

    fun notifyCallback() {
        positionData?.value?.let { callback(it == selectedIndex) }
    }
}
