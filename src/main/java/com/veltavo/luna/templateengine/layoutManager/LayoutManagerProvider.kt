package com.veltavo.luna.templateengine.layoutManager

/** The layout manager factory of a page view, as the guide's day page names it. */
typealias LayoutManagerProvider = LayoutManagerFactory
