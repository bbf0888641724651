package com.veltavo.plus.ui.components.factories.article

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageTemplate
import com.veltavo.plus.ui.components.views.article.ArticleBinder

/**
 * Registered under "article"; an article page shows the rich text of its first item through an
 * [ArticleBinder].
 */
class ArticleComponentFactory : PageTemplate("article") {

    /** Claims only its own template id, so later templates get the others. */
    override fun accepts(templateId: String): Boolean = templateId == id

    override fun buildPage(pageId: String): LunaComponent = object : LunaComponent(pageId, listOf(ComponentType.UnknownKind)) {
        override fun buildTemplates(): List<ComponentRenderer> = listOf(
            object : ComponentRenderer(this) {
                override fun createViewHolder(arguments: Arguments): ComponentViewHolder = ArticleBinder(arguments.context)
            },
        )
    }
}
