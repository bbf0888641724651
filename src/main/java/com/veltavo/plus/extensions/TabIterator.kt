/*
 * Walks a TabLayout's tabs by index, reading the tab count on each hasNext call and throwing
 * NoSuchElementException when no tab exists.
 */
package com.veltavo.plus.extensions

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab

class TabIterator(private val layout: TabLayout) : Iterator<Tab> {
    private var index = 0
    override fun next(): Tab = layout.getTabAt(index++) ?: throw NoSuchElementException()
    override fun hasNext(): Boolean = index < layout.tabCount
}
