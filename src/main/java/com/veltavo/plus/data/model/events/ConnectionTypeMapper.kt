package com.veltavo.plus.data.model.events

import android.net.NetworkCapabilities
import com.veltavo.android.events.payloads.ClientAttributes

/**
 * The analytics connection type of a network from its transports; a network with none of the
 * known transports is UNKNOWN.
 */
fun NetworkCapabilities.toConnectionType(): ClientAttributes.ConnectionType = when {
    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ClientAttributes.ConnectionType.WIFI
    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ClientAttributes.ConnectionType.CELLULAR
    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ClientAttributes.ConnectionType.ETHERNET
    else -> ClientAttributes.ConnectionType.UNKNOWN
}
