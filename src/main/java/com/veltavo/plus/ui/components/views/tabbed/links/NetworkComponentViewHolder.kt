package com.veltavo.plus.ui.components.views.tabbed.links

import android.view.View
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.BaseComponentViewHolder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.utils.DefaultTabIndexResolver
import com.veltavo.plus.ui.components.views.ItemSelectionListener

/**
 * Bridges the links view to the renderer callback, passing the tapped link's item index as the row
 * index.
 */
class NetworkComponentViewHolder(view: View, private val rendererCallback: ComponentRenderer.RenderCallback?) :
    BaseComponentViewHolder(view) {

    private var components: List<CollectionItem> = listOf()
    private lateinit var componentRenderer: ComponentRenderer

    override fun bind(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
        val linksComponentView = componentView as LinksComponentView

        components = componentRenderer.items
        val selectedItem = DefaultTabIndexResolver.getDefaultTabIndex(componentRenderer = componentRenderer)

        // Items without a link are dropped, so a link's position can differ from its item's index
        // in components when some items have no link.
        val links = components.mapNotNull { it.link }
        val linkItemIndices = components.indices.filter { components[it].link != null }

        linksComponentView.bindModel(
            listOf(
                LinksComponentView.LinksComponentModel(links, selectedItem),
            ),
        )

        linksComponentView.setItemClickListener(object : ItemSelectionListener<Int> {
            override fun onItemSelected(
                item: Int,
                position: Int,
            ) {
                // The listener's item argument is ignored; the position is mapped to its item's index
                // in components before it reaches the renderer callback.
                this@NetworkComponentViewHolder.onItemSelected(linkItemIndices[position])
            }
        }

        )
    }

    fun onItemSelected(position: Int) {
        rendererCallback?.onItemClicked(componentRenderer = componentRenderer, rowIndex = position)
    }
}
