package com.veltavo.videoplayer.common.contentmodel

/** The name the offline resolver uses for [MediaItem2.MediaItemDetails]: what an item shows about itself while it plays. */
typealias ContentDetails = MediaItem2.MediaItemDetails
