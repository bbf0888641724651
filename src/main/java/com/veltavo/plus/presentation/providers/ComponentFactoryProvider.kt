/*
 * Provides the template engine with its set of component factories, covering player, content grid,
 * hero, article, playlist, tabbed, taxonomy, component details and schedule components, plus one
 * injected badge factory. The class implements ComponentFactoriesProvider, which is an import
 * alias for ComponentFactoriesSource. Most constructor dependencies are held only to be handed to
 * the content grid factory.
 */
package com.veltavo.plus.presentation.providers

import android.content.Context
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.templateengine.ComponentFactory
import com.veltavo.plus.domain.usecases.LunaItemUpdater
import com.veltavo.plus.presentation.ComponentFactoriesSource as ComponentFactoriesProvider
import com.veltavo.plus.presentation.components.taxonomies.TaxonomyTemplateProvider as TaxonomiesComponentFactory
import com.veltavo.plus.presentation.utils.AliasListProvider
import com.veltavo.plus.ui.components.factories.article.ArticleComponentFactory
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridTemplateFactory
import com.veltavo.plus.ui.components.factories.contentgrid.GroupTitleProviderFactory
import com.veltavo.plus.ui.components.factories.hero.HeroTemplateFactory
import com.veltavo.plus.ui.components.factories.player.PlayerTemplateProvider
import com.veltavo.plus.ui.components.factories.tabbed.componentdetails.ComponentDetailsTemplateFactory
import com.veltavo.plus.ui.components.factories.tabbed.content.TabbedContentTemplateFactory
import com.veltavo.plus.ui.components.factories.tabbed.links.TabbedLinksComponentFactory
import com.veltavo.plus.ui.components.factories.tabbed.page.TabbedPageFactory
import com.veltavo.plus.ui.components.factories.tabbed.page.TabbedPageTabsContainerFactory
import com.veltavo.plus.ui.components.factories.PlaylistTemplateFactory
import com.veltavo.plus.ui.components.factories.PlaylistPlayerTemplateFactory
import com.veltavo.plus.sportsschedule.mobile.ui.components.factories.ShowEarlierCtaFactory
import com.veltavo.plus.sportsschedule.mobile.ui.components.factories.ScheduleContentFactory
import com.veltavo.plus.sportsschedule.mobile.ui.components.factories.ScheduleContentOnNowFactory

/**
 * Of the constructor parameters, context, navigationController, lunaItemUpdater, aliasListProvider
 * and groupTitleProviderFactory are used only by ContentGridTemplateFactory. badgeFactory is
 * returned as the same instance on every call.
 */
internal class ComponentFactoryProvider(
    private val context: Context,
    private val navigationController: PageNavigationController,
    private val lunaItemUpdater: LunaItemUpdater,
    private val badgeFactory: ComponentFactory,
    private val aliasListProvider: AliasListProvider,
    private val groupTitleProviderFactory: GroupTitleProviderFactory
) : ComponentFactoriesProvider {
    /**
     * A new list with new factory instances is built on every call; only the injected
     * badgeFactory (the EPG content factory) is shared between calls.
     */
    override fun getComponentFactories(): List<ComponentFactory> {
        // The list holds 16 entries. TaxonomiesComponentFactory is the import alias for
        // TaxonomyTemplateProvider, so a search for either name should include both. Every entry
        // except badgeFactory is constructed here, and only ContentGridTemplateFactory takes
        // arguments.
        return listOf(
            PlayerTemplateProvider(),
            ContentGridTemplateFactory(context, navigationController, lunaItemUpdater, aliasListProvider, groupTitleProviderFactory),
            HeroTemplateFactory(),
            ArticleComponentFactory(),
            PlaylistTemplateFactory(),
            PlaylistPlayerTemplateFactory(),
            TabbedContentTemplateFactory(),
            TabbedPageTabsContainerFactory(),
            TabbedPageFactory(),
            TabbedLinksComponentFactory(),
            TaxonomiesComponentFactory(),
            ComponentDetailsTemplateFactory(),
            badgeFactory,
            ScheduleContentFactory(),
            ScheduleContentOnNowFactory(),
            ShowEarlierCtaFactory()
        )
    }
}
