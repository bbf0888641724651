package com.veltavo.cast.skipsection

import com.veltavo.cast.playnext.PlayNextMessages
import com.veltavo.player.cast.channel.CastChannelMessage
import org.json.JSONObject

/** Skip-section messages for the receiver, on the same custom channel as play next. */
object SkipSectionMessages {
    fun skipIntro() = message("INTRO")

    fun skipRecap() = message("RECAP")

    private fun message(section: String) = CastChannelMessage(
        PlayNextMessages.NAMESPACE,
        JSONObject().put("type", "SKIP_SECTION").put("section", section).toString()
    )
}
