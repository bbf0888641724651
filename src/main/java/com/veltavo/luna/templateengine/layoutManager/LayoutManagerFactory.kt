package com.veltavo.luna.templateengine.layoutManager

/** Makes the layout manager of a page's list, for its span count and orientation. */
fun interface LayoutManagerFactory {
    fun create(spanCount: Int, orientation: Int): LunaPageRecyclerLayoutManager
}

/** The layout manager factory a page view is given, as the page factories name it. */
typealias PageLayoutManager = LayoutManagerFactory

/** The same factory, as the page view holders name it. */
typealias TemplateLayoutManager = LayoutManagerFactory
