/*
 * Registers the "player" page template and maps a template id to a component, matching ids to
 * PlayerTemplateType values without regard to case.
 */
package com.veltavo.plus.ui.components.factories.player

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import timber.log.Timber

class PlayerTemplateProvider : PageTemplate("player") {
    override fun buildPage(templateId: String): LunaComponent {
        return when {
            // Matching here ignores case, like accepts(), so "HERO" builds the hero template.
            templateId.equals(PlayerTemplateType.BASIC.value, ignoreCase = true) -> BasicPlayerTemplate(templateId = templateId)
            templateId.equals(PlayerTemplateType.HERO.value, ignoreCase = true) -> HeroPlayerTemplate(templateId = templateId)
            else -> {
                // Reached only for ids that accepts rejects; such ids still get the basic template
                // after a debug log.
                Timber.d("Unknown player template!")
                BasicPlayerTemplate(templateId = templateId)
            }
        }
    }
    override fun accepts(templateId: String): Boolean {
        // Only "basic" and "hero", in any case, are accepted.
        return PlayerTemplateType.fromId(templateId) != null
    }
}
