package com.veltavo.utils.connectivity

/** Whether streaming may use the current network, given the user's mobile data setting. */
interface ConnectivityChecker {
    fun isConnectedWithoutMobileData(): Boolean

    fun isMobileDataBlocked(): Boolean
}
