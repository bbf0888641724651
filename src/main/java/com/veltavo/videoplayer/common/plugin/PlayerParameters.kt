package com.veltavo.videoplayer.common.plugin

import io.reactivex.Observable

/** What a player plugin may read about the playing video: its id now, and as it changes. */
interface PlayerParameters {
    val videoId: String

    fun observeVideoId(): Observable<String>
}

/** The name the plugins' trackers use for [PlayerParameters]. */
typealias MetadataProvider = PlayerParameters
