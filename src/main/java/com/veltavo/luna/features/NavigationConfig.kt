package com.veltavo.luna.features

import com.veltavo.luna.templateengine.NavigationFactory
import com.veltavo.plus.navigation.domain.models.NavigationRequest

/**
 * The app's navigation factories. The nav bar's items are built from the backend's navigation
 * requests, each by the factory of its template key.
 */
class NavigationConfig(val factories: List<NavigationFactory>) : NavigationFactories {
    private var items: List<PageNavigationController.NavBarItem> = emptyList()

    /** The factory of [templateKey]; null when no factory handles it. */
    fun factoryFor(templateKey: String): NavigationFactory? = factories.firstOrNull { it.templateId == templateKey }

    /**
     * Builds the nav bar items of [requests] (template key and request), in order; requests no
     * factory handles are left out. They become the [navigationItems].
     */
    suspend fun createNavBarItems(requests: List<Pair<String, NavigationRequest>>): List<PageNavigationController.NavBarItem> =
        requests.mapNotNull { (key, request) -> factoryFor(key)?.createNavBarItem(key, request) }
            .also { items = it }

    override fun navigationItems(): List<PageNavigationController.NavBarItem> = items
}

/** The SDK's page navigation, as the app's providers name it. */
typealias NavigationFeature = PageNavigationController
