package com.veltavo.luna.templateengine

/**
 * Base for page templates; accepts returns true by default, so a template claims every template id
 * unless it overrides accepts.
 */
abstract class PageTemplate(val id: String, ) {
    /**
     * A function used to build the LunaComponent responsible for this Page.
     */
    abstract fun buildPage(pageId: String): LunaComponent

    /**
     * Used to indicate which values TemplateId, this template accepts.
     * Use this value to reuse a template if it requires multiple TemplateId's
     */
    open fun accepts(templateId: String) = true

    /**
     * Object intended to be shared among all [PageTemplate] implementations.
     * Extension functions can be declared on this companion object.
     */
    companion object
}
