package com.veltavo.videoplayer.common.providers

/** The resolver that turns a media item into playable content, under the name the player facade uses. */
typealias ContentProvider = ContentResolver

/** What the content resolver gave for the item being resolved. */
typealias ProviderState = ContentResolverResult
