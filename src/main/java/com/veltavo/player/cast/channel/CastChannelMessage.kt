package com.veltavo.player.cast.channel

/** A text message on a custom cast channel, by its namespace. */
data class CastChannelMessage(val namespace: String, val message: String)
