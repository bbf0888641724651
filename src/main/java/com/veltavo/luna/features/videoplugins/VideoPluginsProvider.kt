package com.veltavo.luna.features.videoplugins

/** Takes the app's metadata sources and hands their events to the player's plugins. */
interface VideoPluginsProvider {
    fun registerPlugins(sources: List<MetadataSource<*>>)
}
