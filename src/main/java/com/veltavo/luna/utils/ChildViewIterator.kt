/*
 * Walks a ViewGroup's direct children by index. childCount is reread on each hasNext, so children
 * added or removed mid-walk change what is visited.
 */
package com.veltavo.luna.utils

import android.view.View
import android.view.ViewGroup

internal class ChildViewIterator(private val group: ViewGroup) : Iterator<View> {
    private var childIndex = 0

    override fun next(): View {
        return group.getChildAt(childIndex++) ?: throw NoSuchElementException()
    }

    override fun hasNext(): Boolean {
        return childIndex < group.childCount
    }
}
