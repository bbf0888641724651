/*
 * Maps the tabbed-component-details page template to a ComponentDetailsTemplate built with the
 * requested template id.
 */
package com.veltavo.plus.ui.components.factories.tabbed.componentdetails

import com.veltavo.luna.templateengine.PageTemplate

class ComponentDetailsTemplateFactory : PageTemplate("tabbed-component-details") {

    override fun buildPage(templateId: String) =
        ComponentDetailsTemplate(templateId)
}
