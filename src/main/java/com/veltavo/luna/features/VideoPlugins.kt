package com.veltavo.luna.features

import com.veltavo.luna.features.videoplugins.MetadataSource
import com.veltavo.luna.features.videoplugins.VideoPluginData
import com.veltavo.luna.features.videoplugins.VideoPluginsProvider
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.Plugin
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * The player plugins the app registers with the SDK: the factories that build them and the configs
 * they are built with. It counts as initialized once factories were added. The app's metadata
 * sources are followed too: the latest data of each id is the app metadata the plugins get.
 * The SDK's own plugins ([sdkPluginFactories], its progress reporting) come beside the app's.
 */
class VideoPlugins(
    private val sdkPluginFactories: () -> List<Plugin.PluginFactory<*, *>> = { emptyList() },
) : VideoPluginsProvider {
    private val factories = CopyOnWriteArrayList<Plugin.PluginFactory<*, *>>()
    private val configs = CopyOnWriteArrayList<Plugin.PluginConfig>()
    private val metadata = ConcurrentHashMap<String, Any>()

    /** One subscription per kind of source: a source registered again replaces the earlier one of its class. */
    private val sources = ConcurrentHashMap<Class<*>, Disposable>()

    override fun registerPlugins(sources: List<MetadataSource<*>>) {
        sources.forEach { source ->
            this.sources.put(source.javaClass, source.getEvents().cast(VideoPluginData::class.java).subscribe({ metadata[it.id] = it.data }, { Timber.e(it) }))?.dispose()
        }
    }

    /** The latest data of each metadata id. */
    fun appMetadata(): AppMetadata = AppMetadata(metadata.toMap())

    fun isInitialized(): Boolean = factories.isNotEmpty()

    fun addPluginFactories(pluginFactories: List<Plugin.PluginFactory<*, *>>) {
        factories.addAll(pluginFactories)
    }

    fun setPluginConfigs(pluginConfigs: List<Plugin.PluginConfig>) {
        configs.clear()
        configs.addAll(pluginConfigs)
    }

    val pluginFactories: List<Plugin.PluginFactory<*, *>> get() = sdkPluginFactories() + factories

    /** The config of [type] the app set; null when it set none. */
    fun <T : Plugin.PluginConfig> configOf(type: Class<T>): T? = configs.filterIsInstance(type).firstOrNull()

    /** Builds each registered plugin with the first config the app set; a factory of another config type keeps its own. */
    fun buildPlugins(): List<Plugin<*>> = pluginFactories.map { factory ->
        factory.build(configs.firstOrNull())
    }
}
