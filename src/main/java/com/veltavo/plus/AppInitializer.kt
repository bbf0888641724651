package com.veltavo.plus

import android.app.Application
import android.content.Context
import com.veltavo.plus.infrastructure.plugins.PluginRegistry
import com.veltavo.utils.DynamicSettings
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber

/**
 * The application's start steps, in the order BaseApplication runs them: [setupApplication] from
 * the constructor, [startKoinWith] at the top of onCreate, [initLibraries] once Koin is up.
 */
interface AppInitializer {

    /** Starts Koin over the application context with the given modules, in list order. */
    fun startKoinWith(context: Context, list: List<Module>) {
        startKoin {
            androidContext(context)
            modules(list)
        }
    }

    /**
     * Gives the player's settings the application context (the stream over cellular switch saves
     * there), then hands the application to every registered plugin (activity callbacks first, then create).
     */
    fun initLibraries(application: Application) {
        DynamicSettings.INSTANCE.setContext(application)
        GlobalContext.get().get<PluginRegistry>().registerAll(application)
    }

    /** Runs before any context exists: only process-wide setup that needs none, the log tree. */
    fun setupApplication(application: Application) {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}
