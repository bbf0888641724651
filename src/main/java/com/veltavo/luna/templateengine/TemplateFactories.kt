package com.veltavo.luna.templateengine

/** The templates the app registers: factories of whole pages and of the components on a page. */
class TemplateFactories(
    val pageFactories: List<PageFactory>,
    val componentFactories: List<ComponentFactory>,
)

/** A template that builds the component of a page section, as the app's providers name it. */
typealias ComponentFactory = PageTemplate
