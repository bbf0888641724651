package com.veltavo.playerview

/**
 * Settings of the player view that the presenters pass on: whether it plays downloaded media
 * (no network, the downloads cache and the stored licence), and whether loaded items start at once.
 */
data class PlayerViewConfig(
    val isOffline: Boolean = false,
    val autoPlay: Boolean = true,
)
