package com.veltavo.luna.presentation.interfaces

import com.veltavo.luna.templateengine.ComponentRenderer

/** Chooses which of a page's renderers are shown where the page plays video. */
interface VideoPresentation {
    fun passthroughRenderers(componentRenderers: List<ComponentRenderer>): List<ComponentRenderer>
}
