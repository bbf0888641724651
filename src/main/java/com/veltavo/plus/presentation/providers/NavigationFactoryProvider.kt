/*
 * Implements NavigationFactoriesProvider, an import alias for TemplateItemsProvider, by returning
 * search, account, basic and downloads navigation items. The launch-mode use case is held only to
 * pass to the downloads factory.
 */
package com.veltavo.plus.presentation.providers

import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase
import com.veltavo.plus.presentation.TemplateItemsProvider as NavigationFactoriesProvider
import com.veltavo.plus.ui.navigation.factory.AccountNavigationFactory
import com.veltavo.plus.ui.navigation.factory.BasicNavigationFactory
import com.veltavo.plus.ui.navigation.factory.DownloadsFeatureFactory
import com.veltavo.plus.ui.navigation.factory.SearchNavigationFactory
import com.veltavo.luna.templateengine.TemplateNavigationItem

internal class NavigationFactoryProvider(private val getLaunchModeUseCase: GetLaunchModeUseCase) : NavigationFactoriesProvider {

    /**
     * Built on every call, so each caller gets new factory instances.
     */
    override fun getTemplateItems(): List<TemplateNavigationItem> =
        listOf(
            SearchNavigationFactory(),
            AccountNavigationFactory(),
            BasicNavigationFactory(),
            DownloadsFeatureFactory(getLaunchModeUseCase)
        )
}
