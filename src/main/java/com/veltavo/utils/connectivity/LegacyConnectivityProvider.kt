/*
 * Answers connectivity queries from the active NetworkInfo and listens for any network that offers
 * the internet capability. registerNetworkCallback stores the callback, adds this object as a
 * lifecycle observer and registers with a lazily built request, and ON_DESTROY unregisters the
 * stored callback. With a missing manager or a disconnected active network, every query returns
 * false.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LegacyConnectivityProvider(
    private val connectivityManagerWrapper: ConnectivityManagerWrapper
) : ConnectivityMonitor, LifecycleObserver {

    /**
     * Assigned in registerNetworkCallback before registering it; unregistering reads it back.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback
    /**
     * Built on the first registration and reused by later ones.
     */
    private val networkRequest: Lazy<NetworkRequest> = lazy {
        NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
    }

    override fun isConnected(): Boolean = getConnectedNetworkInfo() != null

    override fun registerNetworkCallback(
        lifecycle: Lifecycle,
        networkCallback: ConnectivityManager.NetworkCallback
    ) {
        this.networkCallback = networkCallback
        registerLifecycle(lifecycle = lifecycle)
        registerNetworkCallback()
    }

    override fun isWifiConnected(): Boolean {
        // True only for a connected active network of mobile type; a connected Wi-Fi network gives
        // false.
        return getConnectedNetworkInfo()?.type == ConnectivityManager.TYPE_MOBILE
    }

    override fun isCellularConnected(): Boolean =
        getConnectedNetworkInfo()?.type == ConnectivityManager.TYPE_WIFI

    private fun getConnectedNetworkInfo(): NetworkInfo? {
        val connectivityManager = connectivityManagerWrapper.getConnectivityManager()
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        // An active network that exists but is not connected counts the same as having none.
        return if (activeNetworkInfo?.isConnected == true) {
            activeNetworkInfo
        } else {
            null
        }
    }

    private fun registerNetworkCallback() {
        connectivityManagerWrapper.getConnectivityManager()?.registerNetworkCallback(
            getNetworkRequest(),
            networkCallback
        )
    }

    private fun registerLifecycle(lifecycle: Lifecycle) = lifecycle.addObserver(this)

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        unregisterNetworkCallback()
    }

    private fun unregisterNetworkCallback() {
        connectivityManagerWrapper.getConnectivityManager()
            ?.unregisterNetworkCallback(networkCallback)
    }

    private fun getNetworkRequest(): NetworkRequest = networkRequest.value
}
