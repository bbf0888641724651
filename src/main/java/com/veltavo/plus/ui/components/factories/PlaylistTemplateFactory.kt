/*
 * Takes only template ids that name a PlaylistType, ignoring case, and builds a PlaylistTemplate
 * for them.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate

class PlaylistTemplateFactory : PageTemplate("playlist") {
    override fun accepts(templateId: String): Boolean {
        // For example, "basic" and "BASIC" are both accepted, and any id without a matching label
        // is refused.
        return PlaylistType.fromId(templateId) != null
    }

    override fun buildPage(templateId: String): LunaComponent = PlaylistTemplate(templateId)
}
