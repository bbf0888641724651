package com.veltavo.cast.playnext

import com.veltavo.player.cast.channel.CastChannelMessage
import org.json.JSONObject

/**
 * Play-next messages for the receiver on the app's custom cast channel: the first announces that the
 * next item is coming up, the second that it starts now.
 */
object PlayNextMessages {
    const val NAMESPACE = "urn:x-cast:com.veltavo.player"

    fun first() = message(1)

    fun second() = message(2)

    private fun message(step: Int) =
        CastChannelMessage(NAMESPACE, JSONObject().put("type", "PLAY_NEXT").put("step", step).toString())
}
