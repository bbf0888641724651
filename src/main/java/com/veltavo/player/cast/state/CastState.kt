package com.veltavo.player.cast.state

/** Where the cast session stands, as the player and its plugins are told. */
enum class CastState {
    UNAVAILABLE,
    NO_DEVICES_AVAILABLE,
    NOT_CONNECTED,
    CONNECTING,
    CONNECTED,
    FIRST_TIME_CASTING,
    SHOWING_OVERLAY
}
