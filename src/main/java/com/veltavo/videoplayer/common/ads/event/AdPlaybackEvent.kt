package com.veltavo.videoplayer.common.ads.event

/** A playback event of an ad, as an interactive ads adapter publishes it. */
open class AdPlaybackEvent
