/*
 * Registers the "playlist-player" page template and creates a PlaylistPlayerTemplate for each
 * requested template id.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate

class PlaylistPlayerTemplateFactory : PageTemplate("playlist-player") {
    override fun buildPage(templateId: String): LunaComponent = PlaylistPlayerTemplate(templateId)
}
