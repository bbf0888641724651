package com.veltavo.plus.sportsschedule.main.ui.components.factories

import com.veltavo.luna.templateengine.PageTemplate

/**
 * The schedule's component factories by the template id they serve. A factory registers itself
 * for its id when it is created, and a page's template id is matched against the registered ones.
 */
object ComponentFactoryRegistry {
    private val factories = mutableMapOf<String, PageTemplate>()

    fun register(templateId: String, factory: PageTemplate) {
        factories[templateId] = factory
    }

    /** The factory registered for [templateId], or null when none is. */
    fun getFactory(templateId: String): PageTemplate? = factories[templateId]
}
