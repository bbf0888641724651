package com.veltavo.luna.features

import com.veltavo.videoplayer.common.plugin.Plugin
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player plugins the app registers with the SDK: the factories that build them and the configs
 * they are built with. It counts as initialized once factories were added.
 */
class VideoPlugins {
    private val factories = CopyOnWriteArrayList<Plugin.PluginFactory<*, *>>()
    private val configs = CopyOnWriteArrayList<Plugin.PluginConfig>()

    fun isInitialized(): Boolean = factories.isNotEmpty()

    fun addPluginFactories(pluginFactories: List<Plugin.PluginFactory<*, *>>) {
        factories.addAll(pluginFactories)
    }

    fun setPluginConfigs(pluginConfigs: List<Plugin.PluginConfig>) {
        configs.clear()
        configs.addAll(pluginConfigs)
    }

    val pluginFactories: List<Plugin.PluginFactory<*, *>> get() = factories

    /** The config of [type] the app set; null when it set none. */
    fun <T : Plugin.PluginConfig> configOf(type: Class<T>): T? = configs.filterIsInstance(type).firstOrNull()

    /** Builds each registered plugin with the app's configs (the first config each factory accepts). */
    fun buildPlugins(): List<Plugin<*>> = factories.map { factory ->
        factory.build(configs.firstOrNull())
    }
}
