/*
 * Builds the two renderers of the basic player page component: a reusable player renderer that
 * binds the first item into a PlayerItemView, and a metadata renderer whose kind depends on that
 * item. Whether channel metadata or the other branch is used is fixed once, when buildTemplates
 * runs, by hasEpisodeData. In the other branch, createRenderer chooses between event and plain
 * player metadata. Both steps read componentItems, so the items must be in place before either
 * call.
 */
package com.veltavo.plus.ui.components.factories.player

import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.templateengine.TemplateItem
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.ui.components.binders.ChannelMetadataBinder
import com.veltavo.plus.ui.components.binders.EventMetadataBinder
import com.veltavo.plus.ui.components.binders.PlayerMetadataBinder
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyMapper
import com.veltavo.plus.ui.components.views.player.PlayerItemView
import com.veltavo.plus.ui.components.views.player.PlayerVideoView
import com.veltavo.plus.ui.components.views.player.VideoInfoView
import com.veltavo.plus.ui.components.views.player.VideoMetadataView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BasicPlayerTemplate(
    templateId: String
) : LunaComponent(
    templateId = templateId,
    supportedComponentTypes = listOf(
        ComponentType.StandaloneKind,
        ComponentType.SeriesKind
    )
) {
    /**
     * True only when the first component item has a non-null episode; an empty item list gives
     * false, which sends buildTemplates to the non-episode branch.
     */
    fun hasEpisodeData(): Boolean {
        return componentItems.firstOrNull()?.episode != null
    }
    override fun buildTemplates(): List<ComponentRenderer> {
        val playerRenderer = object : ComponentRenderer(this) {
            override fun createRenderer(
                arguments: Arguments
            ): ComponentViewHolder {
                // The option flag is true only when itemsForFilter is a TemplateItem.Filter.
                return PlayerFactory(
                    PlayerItemView(
                        arguments.context,
                        arguments = arguments,
                        option = itemsForFilter is TemplateItem.Filter
                    )
                )
            }
        }
        // Only the player renderer is marked reusable; the metadata renderers keep the default.
        playerRenderer.reusable = true

        return listOf(
            playerRenderer,
            if (hasEpisodeData()) {
                object : ComponentRenderer(this) {
                    override fun createRenderer(arguments: Arguments): ComponentViewHolder {
                        return ChannelMetadataBinder(
                            arguments.lifecycleOwner,
                            PlayerVideoView(arguments),
                            renderer = this
                        )
                    }
                }
            } else {
                // The mapper is injected through Koin, so a SportsTaxonomyMapper must be
                // registered before createRenderer first reads it.
                object : ComponentRenderer(this), KoinComponent {
                    val mapper by inject<SportsTaxonomyMapper>()
                    override fun createRenderer(arguments: Arguments): ComponentViewHolder {
                        // Seasons of the first item's video serve as the taxonomy input; a missing
                        // item, video or seasons list gives an empty list.
                        val taxonomySports = componentItems.firstOrNull()?.video?.seasons ?: emptyList()
                        // Event metadata needs both a taxonomy match and a true
                        // isOpenBrowseEnabled resource; if either is false, player metadata is
                        // used.
                        val shouldShowUplayInfo =
                            mapper.matches(taxonomySports) && arguments.context.resources.getBoolean(
                                R.bool.isOpenBrowseEnabled
                            )

                        return if (shouldShowUplayInfo) {
                            EventMetadataBinder(
                                arguments.lifecycleOwner,
                                VideoMetadataView(arguments),
                                renderer = this
                            )
                        } else {
                            PlayerMetadataBinder(
                                arguments.lifecycleOwner,
                                VideoInfoView(arguments),
                                renderer = this
                            )
                        }
                    }
                }
            }
        )
    }
}
