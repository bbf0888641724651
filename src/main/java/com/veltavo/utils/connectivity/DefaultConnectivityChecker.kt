/*
 * Combines the monitor's connection and transport checks with the mobile-streaming setting.
 * Blocking applies only when the monitor's isWifiConnected reports true and the setting is off.
 */
package com.veltavo.utils.connectivity

import com.veltavo.utils.DynamicSettings

class DefaultConnectivityChecker(
    private val connectivityProvider: ConnectivityMonitor
) : ConnectivityChecker {

    override fun isConnectedWithoutMobileData(): Boolean =
        connectivityProvider.isConnected() && !isMobileDataBlocked()

    override fun isMobileDataBlocked(): Boolean =
        connectivityProvider.isWifiConnected() && !DynamicSettings.INSTANCE.isStreamOverMobileNetwork()
}
