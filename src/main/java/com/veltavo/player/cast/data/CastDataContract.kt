package com.veltavo.player.cast.data

import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import io.reactivex.Observable

/** What the cast side reads from the player: the current item and each item it loads. */
interface CastDataContract {
    fun getCurrentItem(): MediaItem2?
    fun getContentModelObservable(): Observable<MediaItem2>
}
