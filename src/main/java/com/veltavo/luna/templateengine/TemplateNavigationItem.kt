package com.veltavo.luna.templateengine

/** A navigation factory registered for the template key [templateId]. */
abstract class TemplateNavigationItem(override val templateId: String) : NavigationFactory
