package com.veltavo.plus.presentation.views.toolbar

import androidx.recyclerview.widget.RecyclerView

/**
 * Contract for toolbar behaviors driven by a RecyclerView's scrolling. Only scrollToTop has a
 * default, and that default does nothing.
 */
interface ToolbarBehavior {
    /**
     * Scrolls content to very top.
     */
    fun scrollToTop() {}

    /**
     * Detaches behavior from currently attached content.
     */
    fun detach()

    /**
     * Sets up the toolbar.
     */
    fun initialize(scrollRange: Int)

    /**
     * Attach content data in order to properly proceed with toolbar animations.
     */
    fun attachContent(content: RecyclerView)
}
