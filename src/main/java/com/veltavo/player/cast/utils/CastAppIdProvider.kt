package com.veltavo.player.cast.utils

/** Gives the id of the cast receiver application. */
fun interface CastAppIdProvider {
    fun getAppId(): String
}
