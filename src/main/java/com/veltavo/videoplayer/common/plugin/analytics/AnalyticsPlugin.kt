package com.veltavo.videoplayer.common.plugin.analytics

import com.veltavo.videoplayer.common.plugin.Plugin

/** A plugin that reports the playback to an analytics service; it changes nothing in the player. */
interface AnalyticsPlugin<CONFIG> : Plugin<CONFIG>
