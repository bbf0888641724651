/*
 * Binds the first item of a renderer's list onto the PlayerHeroView it wraps.
 */
package com.veltavo.plus.ui.components.factories.player

import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.views.player.PlayerHeroView

class ChannelPlayerFactory(
    private val channelPlayerWidget: PlayerHeroView
) : ComponentBinder(channelPlayerWidget) {
    override fun bind(componentRenderer: ComponentRenderer) {
        // An empty item list leaves the widget unbound.
        val item = componentRenderer.items.firstOrNull()
        item?.let { channelPlayerWidget.bindItem(it) }
    }
}
