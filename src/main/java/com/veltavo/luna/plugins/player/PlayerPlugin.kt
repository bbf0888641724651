package com.veltavo.luna.plugins.player

import com.veltavo.videoplayer.common.plugin.Plugin

/** A player plugin the app registers with the SDK's video plugins: the factory of its plugin. */
typealias PlayerPlugin<CONFIG> = PlayerPluginFactory<CONFIG>

/** The factory as the app's plugins implement it; the SDK builds through [build]. */
interface PlayerPluginFactory<CONFIG> : Plugin.PluginFactory<CONFIG, Plugin<CONFIG>> {
    fun createPluginInstance(config: Plugin.PluginConfig?): Plugin<CONFIG>
    override fun build(config: Plugin.PluginConfig?): Plugin<CONFIG> = createPluginInstance(config)
}
