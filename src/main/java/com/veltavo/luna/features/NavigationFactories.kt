package com.veltavo.luna.features

/** The app's navigation items (bar items that open a remote page or a local screen). */
interface NavigationFactories {
    fun navigationItems(): List<PageNavigationController.NavBarItem>
}
