/*
 * Samples connectivity at call time and wraps it as LaunchModeData; the result does not follow
 * later network changes.
 */
package com.veltavo.plus.downloads.offlinesupport.data.mediators

import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.downloads.offlinesupport.data.models.LaunchModeData

class LaunchModeMediator(private val connectivityProvider: ConnectivityProvider) {
    fun fetchLaunchMode(): LaunchModeData = LaunchModeData(isConnected = connectivityProvider.isConnected())
}
