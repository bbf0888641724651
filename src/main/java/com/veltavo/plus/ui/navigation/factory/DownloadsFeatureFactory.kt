/*
 * Builds the navigation bar item for the "downloads" template key. It copies the NavigationRequest
 * fields into a LocalNavBarItem that shows DownloadsFragment, and marks that item as the default
 * page only when the launch mode is Offline.
 */
package com.veltavo.plus.ui.navigation.factory

import com.veltavo.luna.features.PageNavigationController.LocalNavBarItem
import com.veltavo.luna.templateengine.TemplateNavigationItem
import com.veltavo.plus.downloads.navigation.ui.DownloadsFragment
import com.veltavo.plus.navigation.domain.models.NavigationRequest
import com.veltavo.plus.offlinesupport.domain.models.LaunchMode
import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase

class DownloadsFeatureFactory(
    private val getLaunchModeUseCase: GetLaunchModeUseCase
) : TemplateNavigationItem("downloads") {

    override suspend fun createNavBarItem(
        key: String,
        navigationRequest: NavigationRequest
    ): LocalNavBarItem {
        // The launch mode is read again each time an item is created, so the default flag follows
        // the current mode.
        val launchMode = getLaunchModeUseCase.execute()
        val shouldOpenAsDefault = launchMode == LaunchMode.Offline
        return LocalNavBarItem(
            navigationRequest.alias,
            navigationRequest.name,
            navigationRequest.title,
            navigationRequest.accessibilityTitle ?: "",
            navigationRequest.icon,
            DownloadsFragment::class.java,
            true,
            navigationRequest.imageBlob ?: byteArrayOf(),
            shouldOpenAsDefault
        )
    }
}
