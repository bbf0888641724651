package com.veltavo.luna.utils

import android.app.Application
import com.veltavo.luna.di.lunaModules
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules

/**
 * Sets the page SDK up once the application's Koin container is started: the SDK's own
 * definitions (the SDK façade, its Sonic client, token and repository, its features) join it.
 */
class ApplicationInitializer(private val application: Application) {
    fun initialize() {
        // Without a started container (an application that does not use Koin) there is nothing to join.
        if (GlobalContext.getOrNull() != null) {
            loadKoinModules(lunaModules)
        }
    }
}
