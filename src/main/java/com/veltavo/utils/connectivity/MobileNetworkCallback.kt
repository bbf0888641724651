/*
 * Publishes a connectivity error state whenever a network's capabilities change to include
 * cellular transport while the mobile-streaming setting is off. The state is passed to
 * MainThreadExecutor, so subscribers receive it from that executor rather than on the callback's
 * thread.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.veltavo.utils.DynamicSettings
import com.veltavo.utils.MainThreadExecutor
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.utils.ErrorCodes
import com.veltavo.videoplayer.StateObservable

class MobileNetworkCallback(private val playerStateObservable: StateObservable<PlayerState>) :
    ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // This check runs on every capability change of such a network, so the same error can be
        // published many times.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
            !DynamicSettings.INSTANCE.isStreamOverMobileNetwork()
        ) {
            val exception = Exception("Stream over mobile network is not allowed by the user")
            val state = PlayerState.Error(
                error = ErrorCodes.Connectivity.MobileNetwork.notAllowed,
                throwable = exception,
                message = exception.message
            )
            MainThreadExecutor.execute { playerStateObservable.publish(state) }
        }
    }
}
