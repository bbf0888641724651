/*
 * Turns Android network callbacks into a stream of connected flags and reports the connection type
 * to analytics. The lifecycle drives registration: start registers and stop unregisters. A
 * capability change emits true and records its type, while a lost network emits false only if the
 * connectivity provider confirms nothing is connected.
 */
package com.veltavo.plus.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.data.model.events.toConnectionType
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import timber.log.Timber

class NetworkTracker(
    private val connectivityManager: ConnectivityManager,
    private val connectivityProvider: ConnectivityProvider,
    private val analyticsService: AnalyticsFacade
) : ConnectivityManager.NetworkCallback(), DefaultLifecycleObserver {

    /**
     * A PublishSubject gives late subscribers no current state, so they need isConnected for the
     * starting value.
     */
    private val connectionSubject = PublishSubject.create<Boolean>()
    /**
     * Only used below API 24, where no default-network callback exists; it matches networks using
     * any listed transport.
     */
    private val networkRequest: NetworkRequest = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        .build()

    val connectionStream: Observable<Boolean>
        get() = connectionSubject

    val isConnected: Boolean get() = connectivityProvider.isConnected

    override fun onStart(owner: LifecycleOwner) {
        registerNetworkCallback()
    }

    override fun onStop(owner: LifecycleOwner) {
        unregisterNetworkCallback()
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // This fires on every capability change, so subscribers can get repeated true values for
        // one network.
        connectionSubject.onNext(true)
        val connectionType = networkCapabilities.toConnectionType()
        Timber.d("network found ($network) - Set to $connectionType")
        analyticsService.setConnectionType(connectionType)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Timber.d("network lost ($network)")
        // Losing one network, such as Wi-Fi while cellular stays up, does not mean offline.
        if (!connectivityProvider.isConnected) {
            analyticsService.setConnectionType(ClientAttributes.ConnectionType.NONE)
            connectionSubject.onNext(false)
        }
    }

    fun unregisterNetworkCallback() {
        connectivityManager.unregisterNetworkCallback(this)
    }

    fun registerNetworkCallback() {
        try {
            // Unregistering first keeps the callback from being registered twice; if it was not
            // registered, the thrown error is only logged.
            connectivityManager.unregisterNetworkCallback(this)
        } catch (e: Throwable) {
            Timber.e(e)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(this)
        } else {
            connectivityManager.registerNetworkCallback(networkRequest, this)
        }
    }
}
