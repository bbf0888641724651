package com.veltavo.luna.templateengine

import com.veltavo.luna.features.PageNavigationController
import com.veltavo.plus.navigation.domain.models.NavigationRequest

/** Builds the nav bar item of a navigation request whose template key it handles. */
interface NavigationFactory {
    /** The template key of the navigation requests this factory builds. */
    val templateId: String

    suspend fun createNavBarItem(key: String, navigationRequest: NavigationRequest): PageNavigationController.NavBarItem
}
