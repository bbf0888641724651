package com.veltavo.adtech.freewheel.videoview.domain

/** An ad-tracking beacon to call when a video view is counted. */
data class VideoViewBeacon(val url: BeaconUrl) {
    @JvmInline
    value class BeaconUrl(val value: String)
}
