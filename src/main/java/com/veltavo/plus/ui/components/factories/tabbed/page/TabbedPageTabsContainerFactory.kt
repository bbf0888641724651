/*
 * Builds the same TabbedPageTemplate as TabbedPageFactory but with tabs hidden, so it gets the
 * browse container.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate

internal class TabbedPageTabsContainerFactory : PageTemplate("tabbed-page-tabs-container") {

    override fun buildPage(templateId: String): LunaComponent {
        return TabbedPageTemplate(templateId, false)
    }
}
