/*
 * Builds EventStreamPlugin instances from the context, callback and metadata provider it holds,
 * together with its mutable config.
 */
package com.veltavo.eventstream.plugin

import android.content.Context
import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.videoplayer.common.plugin.Plugin
import com.veltavo.videoplayer.common.plugin.ResolverMetadataProvider

class EventStreamPluginFactory(private val context: Context, private val callbacks: PlayerCallback,
                               private val resolverMetadataProvider: ResolverMetadataProvider) : Plugin.PluginFactory<EventStreamPluginConfig, EventStreamPlugin> {
    /**
     * Uses the config property as it stands at call time, so assign config before calling build.
     */
    override fun build(pluginConfig: Plugin.PluginConfig?): EventStreamPlugin = EventStreamPlugin.create(context, config, callbacks, resolverMetadataProvider)

    override val id = "javaClass"
    var config: EventStreamPluginConfig = EventStreamPluginConfig()
}
