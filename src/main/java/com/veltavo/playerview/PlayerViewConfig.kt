package com.veltavo.playerview

/** Settings of the player view that the presenters pass on. */
class PlayerViewConfig
