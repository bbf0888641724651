package com.veltavo.videoplayer.common.plugin

/** The name the event stream plugin uses for [PlayerParameters]: the id of the video being played. */
typealias ResolverMetadataProvider = PlayerParameters
