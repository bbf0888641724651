/*
 * Binds the first item of a renderer's list onto the PlayerItemView it wraps; with no items, bind
 * does nothing.
 */
package com.veltavo.plus.ui.components.factories.player

import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.views.player.PlayerItemView

class PlayerFactory(
    private val playerWidget: PlayerItemView
) : ComponentBinder(playerWidget) {
    override fun bind(componentRenderer: ComponentRenderer) {
        val item = componentRenderer.items.firstOrNull()
        item?.let { playerWidget.bind(it) }
    }
}
