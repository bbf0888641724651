/*
 * Adds the error bus bindings to a Koin module.
 */
package com.veltavo.player.downloadmanager.errorbus.di

import com.veltavo.player.downloadmanager.errorbus.ErrorBus
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorFlowSource
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import org.koin.core.module.Module

internal fun Module.DownloadErrorBusModuleDefinition() {
    // One shared instance is registered under both interfaces.
    val errorBus = ErrorBus()

    single<ErrorPublisher> {
        errorBus
    }
    single<ErrorFlowSource> {
        errorBus
    }
}
