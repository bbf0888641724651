package com.veltavo.adtech.freewheel.videoview.module

import com.veltavo.adtech.freewheel.videoview.domain.VideoViewBeacon
import io.reactivex.Single

/** Sends video-view beacons; emits whether the server accepted the beacon. */
interface VideoViewRepository {
    fun sendBeacon(beacon: VideoViewBeacon): Single<Boolean>
}
