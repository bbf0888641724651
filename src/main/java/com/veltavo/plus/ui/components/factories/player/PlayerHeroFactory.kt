/*
 * Turns a renderer's first item into a hero model and binds it onto PlayerHeroView2, passing the
 * channel widget's height to the mapper.
 */
package com.veltavo.plus.ui.components.factories.player

import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.mappers.mapToPlayerHeroModel
import com.veltavo.plus.ui.components.views.player.PlayerHeroView
import com.veltavo.plus.ui.components.views.player.PlayerHeroView2

class PlayerHeroFactory(
    private val playerHeroWidget: PlayerHeroView2,
    private val channelPlayerWidget: PlayerHeroView
) : ComponentBinder(playerHeroWidget) {
    override fun bind(componentRenderer: ComponentRenderer) {
        val item = componentRenderer.items.firstOrNull()
        item?.let {
            // Nothing is bound when the list is empty or mapToPlayerHeroModel returns null.
            mapToPlayerHeroModel(
                it,
                channelPlayerWidget.getWidgetHeight()
            )?.let { model -> playerHeroWidget.bind(model) }
        }
    }
}
