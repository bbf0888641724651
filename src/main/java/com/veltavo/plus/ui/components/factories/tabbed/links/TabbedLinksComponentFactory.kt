package com.veltavo.plus.ui.components.factories.tabbed.links

import com.veltavo.luna.templateengine.PageTemplate

/**
 * Registered under "tabbed-links"; every page built gets its own links template for the requested
 * id.
 */
internal class TabbedLinksComponentFactory : PageTemplate("tabbed-links") {

    override fun buildPage(pageId: String) = TabbedLinksTemplate(pageId)
}
