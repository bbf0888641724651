/*
 * Defines the hero component for the template engine. It accepts six component kinds and builds
 * exactly one renderer, which picks a hero view class from the first item's component type and the
 * template id. It then wraps that view in a HeroComponentBinder wired to the arguments' click
 * listener. Only the first item decides which view is used; the other items play no part in the
 * choice. Unmatched types or template ids fall back to a default view and log a debug message.
 */
package com.veltavo.plus.ui.components.factories.hero

import com.veltavo.luna.core.models.data.ComponentType.ChannelKind
import com.veltavo.luna.core.models.data.ComponentType.MovieKind
import com.veltavo.luna.core.models.data.ComponentType.SeriesKind
import com.veltavo.luna.core.models.data.ComponentType.ShowKind
import com.veltavo.luna.core.models.data.ComponentType.StandaloneKind
import com.veltavo.luna.core.models.data.ComponentType.UnknownKind
import com.veltavo.luna.templateengine.ComponentBinder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.plus.common.jip.hasJipChannelInTarget
import com.veltavo.plus.presentation.heroes.models.HeroLayoutType
import com.veltavo.plus.ui.components.views.hero.BrandHeroView
import com.veltavo.plus.ui.components.views.hero.ChannelHeroView
import com.veltavo.plus.ui.components.views.hero.CompactHeroView
import com.veltavo.plus.ui.components.views.hero.DefaultHeroView
import com.veltavo.plus.ui.components.views.hero.FullHeroView
import com.veltavo.plus.ui.components.views.hero.FullscreenHeroView
import com.veltavo.plus.ui.components.views.hero.HeroEpisodeView
import com.veltavo.plus.ui.components.views.hero.HeroView
import com.veltavo.plus.ui.components.views.hero.InlineHeroView
import com.veltavo.plus.ui.components.views.hero.InlineHeroView2
import timber.log.Timber

internal class HeroTemplate(templateId: String) :
    LunaComponent(
        templateId,
        listOf(
            ChannelKind,
            StandaloneKind,
            MovieKind,
            UnknownKind,
            SeriesKind,
            ShowKind
        )
    ) {

    /**
     * True only for the primary and secondary layout ids; any other template id, including
     * tertiary or inline, gives false.
     */
    override val isPrimaryOrSecondary
        get() = (
            templateId == HeroLayoutType.SECONDARY.value ||
                templateId == HeroLayoutType.PRIMARY.value)

    /**
     * Looks only at the first item, and is false when there are no items.
     */
    override val isInlineWidget
        get() = componentItems.firstOrNull()?.componentType is MovieKind

    override fun buildTemplates(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this@HeroTemplate) {

                // Computed once, when the renderer is created. It receives null when there are no
                // items or when the first item has no channel2.
                private val jipEnabled =
                    hasJipChannelInTarget(componentItems.firstOrNull()?.channel2)

                // Also fixed when the renderer is created; it is null when there are no items,
                // which sends createViewHolder to its else branch.
                private val widgetType = componentItems.firstOrNull()?.componentType

                private val heroType get() = templateId

                // Returns false for every renderer passed in, whatever the items are.
                override fun shouldRender(componentRenderer: ComponentRenderer) = false

                // Adds three hashes so that renderers differ by template id, renderer class and
                // the first item's type; with no items the type term is 0. Int addition wraps
                // silently on overflow.
                override fun computeKey(): Int =
                    templateId.hashCode() +
                        this::class.hashCode() +
                        (componentItems.firstOrNull()?.componentType?.hashCode() ?: 0)

                override fun createViewHolder(
                    arguments: LunaComponent.Arguments
                ): ComponentBinder {
                    // Branch order matters. StandaloneKind is tested before jipEnabled, so a
                    // standalone item always gets a video widget. A ShowKind or MovieKind item
                    // with jipEnabled true gets a channel widget instead of a compact or show
                    // widget.
                    val widget = when {
                        widgetType is StandaloneKind -> createVideoWidget(arguments)
                        widgetType is ChannelKind || widgetType is SeriesKind || jipEnabled ->
                            createChannelWidget(arguments)
                        widgetType is ShowKind -> createCompactWidget(arguments)
                        widgetType is MovieKind -> createShowWidget(arguments)
                        else -> {
                            // Reached for UnknownKind or a null type when jipEnabled is false;
                            // these get the same views as MovieKind.
                            Timber.d("Unknown Hero Widget type!")
                            createShowWidget(arguments)
                        }
                    }
                    // The binder keeps the view and the arguments' click listener, so hero
                    // selections reach that listener.
                    return HeroComponentBinder(widget, arguments.itemClickListener)
                }

                // Each layout id has its own channel view; an unrecognised id logs a message and
                // reuses FullHeroView, the primary view.
                private fun createChannelWidget(arguments: LunaComponent.Arguments) =
                    when (heroType) {
                        HeroLayoutType.PRIMARY.value -> FullHeroView(
                            page = pageData,
                            arguments = arguments,
                            templateId = heroType
                        )
                        HeroLayoutType.SECONDARY.value -> BrandHeroView(
                            page = pageData,
                            arguments = arguments,
                            templateId = heroType
                        )
                        HeroLayoutType.TERTIARY.value -> ChannelHeroView(
                            page = pageData,
                            arguments = arguments,
                            templateId = heroType
                        )
                        HeroLayoutType.INLINE.value -> InlineHeroView(
                            page = pageData,
                            arguments = arguments,
                            templateId = heroType
                        )
                        else -> {
                            Timber.d("Unknown Hero Channel template!")
                            FullHeroView(
                                page = pageData,
                                arguments = arguments,
                                templateId = heroType
                            )
                        }
                    }

                // Handles only the inline, secondary and primary ids; tertiary and unknown ids
                // fall back to DefaultHeroView, the same view as primary.
                private fun createShowWidget(arguments: LunaComponent.Arguments) =
                    when (heroType) {
                        HeroLayoutType.INLINE.value -> HeroView(
                            page = pageData,
                            arguments = arguments,
                            templateId = heroType
                        )
                        HeroLayoutType.SECONDARY.value -> FullscreenHeroView(
                            page = pageData,
                            arguments = arguments,
                            templateId = heroType
                        )
                        HeroLayoutType.PRIMARY.value -> DefaultHeroView(
                            page = pageData,
                            arguments = arguments,
                            templateId = heroType
                        )
                        else -> {
                            Timber.d("Unknown Hero Show template!")
                            DefaultHeroView(
                                page = pageData,
                                arguments = arguments,
                                templateId = heroType
                            )
                        }
                    }

                // The template id plays no part in choosing the class: every ShowKind hero without
                // jipEnabled becomes a CompactHeroView, which still receives heroType.
                private fun createCompactWidget(arguments: LunaComponent.Arguments) =
                    CompactHeroView(
                        page = pageData,
                        arguments = arguments,
                        templateId = heroType
                    )

                // Only the inline and primary ids have their own views; secondary, tertiary and
                // unknown ids fall back to HeroEpisodeView, the primary view.
                private fun createVideoWidget(
                    arguments: LunaComponent.Arguments
                ) =
                    when (heroType) {
                        HeroLayoutType.INLINE.value -> InlineHeroView2(
                            page = pageData,
                            arguments = arguments,
                            templateId = heroType
                        )
                        HeroLayoutType.PRIMARY.value -> HeroEpisodeView(
                            page = pageData,
                            arguments = arguments,
                            templateId = heroType
                        )
                        else -> {
                            Timber.d("Unknown Hero Video template!")
                            HeroEpisodeView(
                                page = pageData,
                                arguments = arguments,
                                templateId = heroType
                            )
                        }
                    }
            }
        )
    }
}
