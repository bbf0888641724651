/*
 * Renders an article component by taking the first collection item's content data, turning it into
 * a rich-text InfoModel for the ArticleWidget in the inflated layout, and setting the hosting
 * Activity's title to the content name.
 */
package com.veltavo.plus.ui.components.views.article

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ContentData
import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.models.InfoModel
import com.veltavo.plus.ui.components.models.InfoModel.InfoType

class ArticleBinder @JvmOverloads constructor(
    context: Context,
    layout: View = LayoutInflater.from(context).inflate(R.layout.article_layout, null),
    private val widget: ArticleWidget? = layout.findViewById(R.id.articleComponent)
) : ComponentBinder(layout) {
    /**
     * Only the first item is used; with no items, no contentData or no widget in the layout,
     * nothing is bound.
     */
    override fun bind(componentRenderer: ComponentRenderer) {
        componentRenderer.items.firstOrNull()?.let { item: CollectionItem ->
            item.contentData?.let { data: ContentData ->
                widget?.bind(data.toArticleModel())
                (widget?.context as? Activity)?.title = data.name
            }
        }
    }

    /**
     * A missing name or text becomes an empty string, and the type is always RichText, so the
     * widget takes its styled HTML path.
     */
    private fun ContentData.toArticleModel() = InfoModel(
        title = name.orEmpty(),
        body = contentTexts.firstOrNull()?.text.orEmpty(),
        type = InfoType.RichText
    )
}
