package com.veltavo.player.cast.channel

import com.google.android.gms.cast.CastDevice

/** Receives the messages of one custom channel namespace. */
fun interface MessageListener {
    fun onMessage(device: CastDevice, message: CastChannelMessage)
}
