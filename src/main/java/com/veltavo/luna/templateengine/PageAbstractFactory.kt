package com.veltavo.luna.templateengine

/** Builds a page's component for a template id with the templates registered with the [templateEngine]. */
class PageAbstractFactory(private val templateEngine: TemplateEngine) {
    /** Null when no registered template accepts [templateId]. */
    fun create(templateId: String): LunaComponent? = templateEngine.templateFor(templateId)?.buildPage(templateId)
}
