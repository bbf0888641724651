package com.veltavo.videoplayer.common.ads.event

/** A single ad of an ad break started, progressed or ended. */
open class AdEvent

/** An ad break started or ended. */
open class AdBreakEvent
