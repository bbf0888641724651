package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.domain.DomainItem
import com.veltavo.luna.features.PageNavigationController

/** The navigation items the app registered, as the SDK's domain items, by alias; a later item replaces one of the same alias. */
class NavigationAbstractFactory {
    private val items = LinkedHashMap<String, DomainItem>()

    fun register(item: PageNavigationController.NavBarItem) {
        val domainItem = item.toDomainItem()
        items[domainItem.alias] = domainItem
    }
}
