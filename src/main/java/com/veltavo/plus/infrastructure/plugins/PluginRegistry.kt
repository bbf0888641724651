/*
 * Starts each plugin at app launch, in array order.
 */
package com.veltavo.plus.infrastructure.plugins

import android.app.Application

class PluginRegistry(
    private val plugins: Array<ApplicationPlugin>,
) {
    fun registerAll(application: Application) {
        for (plugin in plugins) {
            // Null callbacks are skipped; registration comes before onApplicationCreate, so each
            // plugin's callbacks are live during its own start hook.
            plugin.getLifecycleCallbacks()?.let { callbacks ->
                application.registerActivityLifecycleCallbacks(callbacks)
            }
            plugin.onApplicationCreate(application)
        }
    }
}
