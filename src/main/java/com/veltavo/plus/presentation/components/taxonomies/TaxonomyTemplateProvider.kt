/*
 * Supplies TaxonomyTemplate pages under the "taxonomy-container" key. It accepts only template ids
 * that TaxonomyType.fromId recognises.
 */
package com.veltavo.plus.presentation.components.taxonomies

import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate

internal class TaxonomyTemplateProvider : PageTemplate("taxonomy-container") {

    override fun buildPage(templateId: String): LunaComponent {
        return TaxonomyTemplate(templateId)
    }

    /**
     * An unknown id makes fromId return null, so this returns false.
     */
    override fun accepts(templateId: String): Boolean {
        return TaxonomyType.fromId(templateId) != null
    }
}
