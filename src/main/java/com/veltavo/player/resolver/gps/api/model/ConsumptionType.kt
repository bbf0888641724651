package com.veltavo.player.resolver.gps.api.model

/** How the requested playback resources will be consumed; downloads ask for OFFLINE. */
enum class ConsumptionType {
    OFFLINE
}
