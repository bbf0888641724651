package com.veltavo.player.resolver.gps

/** The resolver's network settings under the name its client classes use. */
typealias GpsNetworkClientConfig = GPSNetworkClientConfig
