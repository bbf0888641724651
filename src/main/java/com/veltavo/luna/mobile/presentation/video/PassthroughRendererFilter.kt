/*
 * Implements VideoPresentation by returning the given renderer list unchanged, so no renderer is
 * dropped or reordered.
 */
package com.veltavo.luna.mobile.presentation.video

import com.veltavo.luna.presentation.interfaces.VideoPresentation
import com.veltavo.luna.templateengine.ComponentRenderer

class PassthroughRendererFilter : VideoPresentation {
    override fun passthroughRenderers(componentRenderers: List<ComponentRenderer>): List<ComponentRenderer> {
        return componentRenderers
    }
}
