/*
 * Page template for tabbed content that accepts only ids that TabContentType.fromLabel recognises,
 * and builds a TabbedContentFactory for them.
 */
package com.veltavo.plus.ui.components.factories.tabbed.content

import com.veltavo.luna.templateengine.PageTemplate

open class TabbedContentTemplateFactory : PageTemplate("tabbed-content") {

    override fun accepts(templateId: String): Boolean {
        return TabContentType.fromLabel(templateId) != null
    }

    override fun buildPage(templateId: String) = TabbedContentFactory(templateId)
}
