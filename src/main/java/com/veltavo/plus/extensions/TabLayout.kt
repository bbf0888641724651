package com.veltavo.plus.extensions

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab

/**
 * Returns the tabs of this layout as an iterable.
 */
fun TabLayout.tabs(): Iterable<Tab> = object : Iterable<Tab> {
    // Each call creates a fresh iterator, so the Iterable can be walked more than once.
    override fun iterator(): Iterator<Tab> = TabIterator(this@tabs)
}
