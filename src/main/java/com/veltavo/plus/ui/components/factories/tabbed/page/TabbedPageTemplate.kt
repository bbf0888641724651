/*
 * Defines the page component that renders collection-kind content in a tabbed container, using one
 * renderer whose items fade in and out. When the renderer is constructed, it decides once whether
 * the page is the search results screen. Each view holder it creates picks a container from that
 * flag and showTabs: with tabs, a search page gets the search container and any other page gets
 * the default one, and without tabs every page gets the browse one. The chosen container is
 * wrapped in TabbedPageComponent, which sends tab changes back to the renderer callback.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

import android.view.View
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.animation.SlideItemAnimator
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainerBrowse
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainerDefault
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainerSearch

internal class TabbedPageTemplate(templateId: String, private val showTabs: Boolean) : LunaComponent(
    templateId = templateId,
    supportedComponentTypes = listOf(ComponentType.CollectionKind)
) {

    private companion object

    private fun isTabbedComponent(comp: LunaComponent): Boolean {
        // Any component that is not a TabbedPageTemplate counts as untabbed.
        return (comp as? TabbedPageTemplate)?.showTabs == true
    }

    /**
     * An appearing item fades alpha from 0 to 1 and a disappearing one from 1 to 0, both with
     * duration 250.
     */
    private fun createAnimation(appearing: Boolean): SlideItemAnimator.Effect = SlideItemAnimator.Effect.Fade(
        duration = 250, startAlpha = if (appearing) 0f else 1f, endAlpha = if (appearing) 1f else 0f
    )

    /**
     * Built once per template and passed to its renderer through the options below.
     */
    private val tabAnimation = SlideItemAnimator.AnimationPair(
        add = createAnimation(true),
        remove = createAnimation(false),
        reverse = true
    )

    override fun buildTemplates(): List<ComponentRenderer> {
        val rendererOptions = ComponentRenderer.Options(
            animationPair = tabAnimation
        )


        return listOf(
            object :
                @Suppress("TooManyFunctions")
                ComponentRenderer(
                    component = this@TabbedPageTemplate,
                    options = rendererOptions
                ) {
                private val isSearch: Boolean

                init {
                    val pageData = component.pageData
                    // Fixed for the renderer's lifetime, so a later change of pageData does not
                    // switch the container type.
                    isSearch = pageData?.id == AnalyticsScreen.SEARCHRESULTS.value
                    setHeaderEnabled(true)
                }

                // Only tabs containers restore their scroll position; the safe cast skips any
                // other view.
                override fun onBindView(view: View, position: Int) {
                    (view as? TabbedPageTabsContainer<*>)?.restoreScrollPosition()
                }

                override fun createViewHolder(arguments: Arguments): ComponentViewHolder {
                    val locationData = LocationData(
                        locationContainer = locationContainer,
                        locationName = locationName
                    )

                    // component is this template as passed to the renderer, so this tests its own
                    // showTabs.
                    val tabsContainer = if (isTabbedComponent(component)) {
                        if (isSearch) {
                            TabbedPageTabsContainerSearch(
                                arguments = arguments,
                                locationData = locationData
                            )
                        } else {
                            TabbedPageTabsContainerDefault(
                                arguments = arguments,
                                defStyleAttr = 0,
                                utils = locationData
                            )
                        }
                    } else {
                        TabbedPageTabsContainerBrowse(
                            arguments = arguments,
                            utils = locationData
                        )
                    }

                    return TabbedPageComponent(tabsContainer, arguments.rendererCallback)
                }
            })
    }
}
