package com.veltavo.utils.connectivity

/** Tells whether the network may be used for streaming. */
interface ConnectivityChecker {
    fun isConnectedWithoutMobileData(): Boolean
    fun isMobileDataBlocked(): Boolean
}
