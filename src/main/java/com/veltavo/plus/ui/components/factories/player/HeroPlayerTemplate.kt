/*
 * Builds the hero player page component as two renderers: a reusable channel renderer that binds
 * through ChannelPlayerFactory and a hero renderer that binds through PlayerHeroFactory. Widgets
 * come from two ParameterizedLazy holders fed the renderer Arguments. The hero renderer also asks
 * the channel holder for a widget, because PlayerHeroFactory sizes the hero model from that
 * widget's height.
 */
package com.veltavo.plus.ui.components.factories.player

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.utils.ParameterizedLazy
import com.veltavo.plus.ui.components.views.player.PlayerHeroView
import com.veltavo.plus.ui.components.views.player.PlayerHeroView2

class HeroPlayerTemplate(
    templateId: String
) : LunaComponent(
    templateId = templateId,
    supportedComponentTypes = listOf(
        ComponentType.StandaloneKind,
        ComponentType.SeriesKind
    )
) {
    private val channelWidgetFactory = ParameterizedLazy { args: Arguments ->
        PlayerHeroView(args.context, arguments = args)
    }

    private val heroWidgetFactory = ParameterizedLazy { args: Arguments ->
        PlayerHeroView2(args.context, arguments = args)
    }

    override fun buildTemplates(): List<ComponentRenderer> {
        val channelPlayerRenderer = object : ComponentRenderer(this) {
            // Reusable is set in init here, where BasicPlayerTemplate sets it after construction;
            // the hero renderer keeps the default.
            init {
                reusable = true
            }

            override fun createRenderer(arguments: Arguments): ComponentViewHolder {
                return ChannelPlayerFactory(channelWidgetFactory.get(arguments))
            }
        }

        val heroPlayerRenderer = object : ComponentRenderer(this) {
            override fun createRenderer(arguments: Arguments): ComponentViewHolder {
                return PlayerHeroFactory(
                    heroWidgetFactory.get(arguments),
                    channelWidgetFactory.get(arguments)
                )
            }
        }

        // The channel renderer comes first in the returned list.
        return listOf(channelPlayerRenderer, heroPlayerRenderer)
    }
}
