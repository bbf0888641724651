/*
 * Exposes a ViewGroup's direct children as an Iterable, with a fresh iterator for each pass.
 */
package com.veltavo.luna.utils

import android.view.View
import android.view.ViewGroup

internal class ChildViewIterable(private val group: ViewGroup) : Iterable<View> {
    override fun iterator(): Iterator<View> = ChildViewIterator(group)
}
