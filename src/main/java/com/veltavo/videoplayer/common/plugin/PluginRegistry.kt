/*
 * Keeps plugin factories keyed by id and hands them all out as a list.
 */
package com.veltavo.videoplayer.common.plugin

import com.veltavo.videoplayer.common.plugin.Plugin.PluginFactory

open class PluginRegistry {
    private var map = HashMap<String, PluginFactory<*, *>>()

    fun register(factory: PluginFactory<*,*>) {
        // A later factory with the same id replaces the earlier one.
        map[factory.id] = factory
    }

    fun getFactories(): List<PluginFactory<*,*>> {
        return map.values.toList()
    }

}
