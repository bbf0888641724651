/*
 * Answers connectivity and transport queries from the capabilities of the active network, or of
 * every non-VPN network when the active one is a VPN. Each query reads the capabilities again
 * through the wrapper, and an absent manager gives false. registerNetworkCallback stores the
 * callback, observes the lifecycle and listens for default-network changes; ON_DESTROY later
 * unregisters that same stored callback.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.utils.log.PlayerLogger

class DefaultConnectivityProvider(
    private val connectivityManagerWrapper: ConnectivityManagerWrapper
) : ConnectivityMonitor, LifecycleObserver {

    /**
     * Assigned only by registerNetworkCallback, and onDestroy reads it, so registration must come
     * first.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    override fun isConnected(): Boolean {
        // True if at least one candidate has both the internet and validated capabilities; every
        // entry is still visited and logged, and an empty list gives false.
        var isAnyNetworkConnected = false
        getActiveNetworkCapabilities().forEach { networkCapabilities ->
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) {
                PlayerLogger.logVerbose("Network CONNECTED $networkCapabilities")
                isAnyNetworkConnected = true
            } else {
                PlayerLogger.logVerbose("Network NOT CONNECTED $networkCapabilities")
            }
        }
        PlayerLogger.logVerbose("Network isAnyNetworkConnected $isAnyNetworkConnected")
        return isAnyNetworkConnected
    }

    override fun registerNetworkCallback(
        lifecycle: Lifecycle,
        networkCallback: ConnectivityManager.NetworkCallback
    ) {
        this.networkCallback = networkCallback
        lifecycle.addObserver(this)
        connectivityManagerWrapper.getConnectivityManager()?.registerDefaultNetworkCallback(
            networkCallback
        )
    }

    override fun isWifiConnected(): Boolean {
        // True only when some candidate has cellular transport and none has Wi-Fi: cellular alone
        // gives true, while cellular plus Wi-Fi gives false.
        val isCellularConnected = hasCellularTransport() && !hasWifiTransport()
        PlayerLogger.logVerbose("Mobile data is connected: $isCellularConnected")
        return isCellularConnected
    }

    override fun isCellularConnected(): Boolean {
        val isWifiConnected = hasWifiTransport()
        PlayerLogger.logVerbose("WiFi is connected: $isWifiConnected")
        return isWifiConnected
    }

    private fun NetworkCapabilities.isVpn() =
        hasTransport(NetworkCapabilities.TRANSPORT_VPN)

    /**
     * A network with null capabilities counts as VPN and is dropped; mapNotNull removes any
     * network whose second lookup returns null.
     */
    private fun getAllNetworkCapabilities(connectivityManager: ConnectivityManager) =
        connectivityManager.allNetworks
            .filter { network ->
                !(connectivityManager.getNetworkCapabilities(network)?.isVpn() ?: true)
            }
            .mapNotNull(connectivityManager::getNetworkCapabilities)

    private fun getActiveNetworkCapabilities(): List<NetworkCapabilities> {
        val list = mutableListOf<NetworkCapabilities>()
        connectivityManagerWrapper.getConnectivityManager()?.also { connectivityManager ->
            val networkCapabilities = connectivityManager
                .getNetworkCapabilities(connectivityManager.activeNetwork) ?: return emptyList()
            // For a VPN, its own capabilities are replaced by those of all non-VPN networks.
            if (networkCapabilities.isVpn()) {
                list.addAll(getAllNetworkCapabilities(connectivityManager))
            } else {
                list.add(networkCapabilities)
            }
        }
        return list
    }

    private fun hasWifiTransport(): Boolean {
        val networkCapabilities = getActiveNetworkCapabilities()
        return networkCapabilities.find { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) } !=
            null
    }

    private fun hasCellularTransport(): Boolean {
        val networkCapabilities = getActiveNetworkCapabilities()
        return networkCapabilities.find { it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) } !=
            null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        connectivityManagerWrapper.getConnectivityManager()
            ?.unregisterNetworkCallback(networkCallback)
    }
}
