package com.veltavo.eventstream.plugin

import com.veltavo.videoplayer.common.plugin.Plugin

/** Config key of the event stream plugin; the plugin takes all it needs from its factory. */
class EventStreamPluginConfig : Plugin.PluginConfig

/** The name the downloads' playback uses for [EventStreamPluginConfig]. */
typealias EventStreamPluginHolder = EventStreamPluginConfig
