/*
 * Page template registered as tabbed-component that builds a TabbedPageTemplate with tabs shown.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate

internal class TabbedPageFactory : PageTemplate("tabbed-component") {

    override fun buildPage(templateId: String): LunaComponent {
        return TabbedPageTemplate(templateId, true)
    }

    override fun accepts(templateId: String): Boolean {
        // Accepts an id only when it names a TabbedPageStyle, ignoring case.
        return TabbedPageStyle.fromId(templateId) != null
    }
}
