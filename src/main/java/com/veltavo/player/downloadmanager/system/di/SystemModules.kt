/*
 * Builds a Koin module binding system interfaces to implementations, so dependents resolve them
 * through get() rather than constructing them.
 */
package com.veltavo.player.downloadmanager.system.di

import android.content.ContextWrapper
import android.content.pm.PackageManager
import com.veltavo.player.downloadmanager.system.infrastructure.factories.DefaultSystemFactory
import com.veltavo.player.downloadmanager.system.infrastructure.factories.SystemFactory
import com.veltavo.player.downloadmanager.system.infrastructure.providers.Clock
import com.veltavo.player.downloadmanager.system.infrastructure.providers.PackageDownloadProvider
import com.veltavo.player.downloadmanager.system.infrastructure.providers.SystemClock
import com.veltavo.player.downloadmanager.system.infrastructure.providers.SystemEventProvider
import com.veltavo.player.downloadmanager.system.infrastructure.providers.SystemInfoProvider
import com.veltavo.player.downloadmanager.system.infrastructure.providers.SystemInfoSource
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Class that includes all needed definitions their dependencies.
 *
 * @constructor Creates an instance of [SystemModules]
 */
class SystemModules {

    fun getModule(): Module {
        return module {
            factory<SystemFactory> { DefaultSystemFactory() }

            factory<SystemInfoSource> { SystemInfoProvider() }

            // ContextWrapper(get()) requires a Context registered elsewhere in Koin; each
            // resolution wraps it and reads its package manager.
            factory<PackageManager> { ContextWrapper(get()).packageManager }

            // single shares one Clock across the container, while the factory bindings create a
            // new instance on every get().
            single<Clock> { SystemClock }

            // packageManager resolves via the binding above; intentProvider and fileFactory need
            // definitions from another loaded module, or resolution fails.
            factory<SystemEventProvider> {
                PackageDownloadProvider(
                    packageManager = get(),
                    intentProvider = get(),
                    fileFactory = get()
                )
            }
        }
    }
}
