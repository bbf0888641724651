package com.veltavo.playerview

/** The player view's settings, under the name the player facade uses. */
typealias PlayerAttributes = PlayerViewConfig
