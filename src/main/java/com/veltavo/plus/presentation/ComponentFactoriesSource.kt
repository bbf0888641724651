package com.veltavo.plus.presentation

import com.veltavo.luna.templateengine.ComponentFactory

/**
 * Supplies the component factories the app registers with the template engine.
 */
interface ComponentFactoriesSource {
    fun getComponentFactories(): List<ComponentFactory>
}
