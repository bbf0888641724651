/*
 * Registers the hero page template and builds a HeroTemplate for any template id that exactly
 * equals a HeroLayoutType value, case included.
 */
package com.veltavo.plus.ui.components.factories.hero

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.plus.presentation.heroes.models.HeroLayoutType

internal class HeroTemplateFactory : PageTemplate("hero") {
    override fun buildPage(templateId: String): LunaComponent = HeroTemplate(templateId)
    override fun accepts(templateId: String): Boolean = HeroLayoutType.values().any { it.value == templateId }
}
