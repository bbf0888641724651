package com.veltavo.videoplayer.common.contentmodel

/** The name the plugins and the player facade use for the player's content model, [MediaItem2]. */
typealias MediaItem = MediaItem2
