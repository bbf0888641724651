package com.veltavo.player.cast.data

/** A request to load content on the cast device. */
data class CastMediaRequest(val content: CastContentData)
