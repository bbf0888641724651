/*
 * Binds a tabbed page container to a renderer. It first installs a tab-change listener, then hands
 * the container a model built from the renderer's primary page and items. Each tab change is
 * reported to the render callback as a tab switch, and then selects the item at the new tab index.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer

internal class TabbedPageComponent(
    private val tabsContainer: TabbedPageTabsContainer<*>,
    private val clickListener: ComponentRenderer.RenderCallback
) : ComponentViewHolder(tabsContainer) {

    override fun bind(componentRenderer: ComponentRenderer) {
        tabsContainer.tabIndexChangedListener = {
            clickListener.onRendered(
                componentRenderer = componentRenderer,
                position = it,
                newDataSize = it,
                isSwitchingTabs = true
            )

            if (componentRenderer.items.size > it) {
                // With three items, a tab index of 3 or more selects nothing and only the callback
                // runs.
                tabsContainer.selectCollectionItem(componentRenderer.items[it])
            }
        }

        tabsContainer.bindItem(
            TabbedPageTabsContainer.Model(
                query = componentRenderer.getPrimaryPage()?.url,
                collections = componentRenderer.items,
                holdingPage = componentRenderer.getPrimaryPage(),
            )
        )
    }
}
