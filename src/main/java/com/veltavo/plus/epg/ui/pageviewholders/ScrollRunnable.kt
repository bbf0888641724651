/*
 * Holds a position and offset so that a scrollToPositionWithOffset call can be posted to a view
 * and run later.
 */
package com.veltavo.plus.epg.ui.pageviewholders

import androidx.recyclerview.widget.LinearLayoutManager

internal class ScrollRunnable(
    private val manager: LinearLayoutManager,
    private val position: Int,
    private val offset: Int
) : Runnable {
    override fun run() {
        manager.scrollToPositionWithOffset(position, offset)
    }
}
