package com.veltavo.luna.plugins.player

import com.veltavo.videoplayer.common.plugin.Plugin

/** A player plugin the app registers with the SDK's video plugins: the factory of its plugin. */
interface PlayerPlugin<CONFIG> : Plugin.PluginFactory<CONFIG, Plugin<CONFIG>>
