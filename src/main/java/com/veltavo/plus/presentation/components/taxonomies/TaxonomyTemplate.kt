/*
 * Registers one renderer for taxonomy components. buildTemplates returns a single
 * TaxonomyComponent. Its createViewHolder wraps a TaxonomyView in a CategoriesRenderer and
 * forwards each category the view reports to the item click listener given in the arguments.
 */
package com.veltavo.plus.presentation.components.taxonomies

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.RenderResult

class TaxonomyTemplate(templateId: String) : LunaComponent(templateId, listOf(ComponentType.TaxonomyKind)) {

    class TaxonomyComponent(template: TaxonomyTemplate) : ComponentRenderer(template) {

        init {
            // Runs at construction, so the refresh flag is set before createViewHolder can be
            // called on this renderer.
            setRequiresRefresh(true)
        }

        override fun createViewHolder(args: Arguments): RenderResult {
            // The selection lambda passes this renderer together with the chosen category, so the
            // listener receives both.
            return CategoriesRenderer(
                TaxonomyView(
                    args.context,
                    onCategorySelected = { category: SeasonModel ->
                        args.itemClickListener.onRenderItem(
                            this,
                            category
                        )
                    },
                    viewModelStoreOwner = args.viewModelStoreOwner
                ),
                context = args.context
            )
        }
    }

    override fun buildTemplates(): List<ComponentRenderer> {
        return listOf(TaxonomyComponent(this))
    }
}
