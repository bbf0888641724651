package com.veltavo.mux.plugin

import android.content.Context
import com.veltavo.mux.config.MuxConfig
import com.veltavo.videoplayer.common.plugin.Plugin.PluginConfig
import com.veltavo.videoplayer.common.plugin.Plugin.PluginFactory
import org.koin.ext.getFullName

/**
 * The [PluginFactory] for the Mux analytics plugin.
 *
 * @param context The context; its application context is used by the built plugin.
 * @param muxConfig The [MuxConfig] that will be used to configure the Mux SDK
 */
class MuxPluginFactory(
    context: Context,
    var muxConfig: MuxConfig,
) : PluginFactory<MuxConfig, MuxAnalyticsPlugin> {

    /**
     * Only the application context is kept, so the factory and every plugin it builds hold no
     * reference to a shorter-lived context.
     */
    private val appContext: Context = context.applicationContext

    /**
     * The id is the factory's full class name, fixed for every instance.
     */
    private val pluginId = MuxPluginFactory::class.getFullName()

    /**
     * Builds the [MuxAnalyticsPlugin] with the provided context and configuration.
     *
     * @param pluginConfig The plugin configuration.
     * @return The built [MuxAnalyticsPlugin].
     */
    override fun build(pluginConfig: PluginConfig?): MuxAnalyticsPlugin {
        // pluginConfig is ignored; each build returns a new plugin sharing this factory's current
        // muxConfig, which the plugin mutates in onAppMetadata.
        return MuxAnalyticsPlugin(appContext, muxConfig)
    }

    /**
     * Gets the ID of the plugin.
     *
     * @return The ID of the plugin.
     */
    override val id: String
        get() = pluginId
}
