/*
 * Small helpers for the tracker: adding a subscription to a CompositeDisposable, and mapping
 * player enums to event payload enums.
 */
package com.veltavo.eventstream.plugin.utils

import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.core.NextTrigger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addTo(compositeDisposable: CompositeDisposable) {
    compositeDisposable.add(this)
}

/**
 * A missing trigger counts as AUTO, and UNKNOWN counts as USER_INITIATED.
 */
fun toPlaybackType(nextTrigger: NextTrigger?): PlaybackType {
    return when (nextTrigger) {
        null -> PlaybackType.AUTO
        NextTrigger.USER -> PlaybackType.USER_INITIATED
        NextTrigger.AUTO -> PlaybackType.AUTO
        NextTrigger.CONTINUOUS -> PlaybackType.CONTINUOUS
        NextTrigger.END_CARD -> PlaybackType.END_CARD
        NextTrigger.UNKNOWN -> PlaybackType.USER_INITIATED
    }
}

/**
 * Returns null for a null source, and the tracker then falls back to VOD. Live and LiveEvent both
 * map to LIVE.
 */
fun MediaSource?.toStreamType(): StreamType? {
    return when (this) {
        null -> null
        MediaSource.Channel -> StreamType.CHANNEL
        MediaSource.Live -> StreamType.LIVE
        MediaSource.LiveEvent -> StreamType.LIVE
        MediaSource.Vod, MediaSource.Default, MediaSource.Dai -> StreamType.VOD
    }
}
