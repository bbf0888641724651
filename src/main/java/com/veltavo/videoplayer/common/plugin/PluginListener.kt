package com.veltavo.videoplayer.common.plugin

/**
 * A plugin that uses the player's API once the player hands it over. The plugins override the
 * handover under one of three names; the player calls [onPlayerApiReady], which reaches each.
 */
interface PluginListener {
    fun onPlayerApiReady(playerApi: PluginPlayerApi) = onPlayerApiAttached(playerApi)

    fun onPlayerApiAttached(playerApi: PluginPlayerApi) = register(playerApi)

    fun register(playerApi: PluginPlayerApi) {}
}
