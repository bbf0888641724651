/*
 * Builds the download tracker listener by wrapping an asset persistence mediator taken from the
 * Koin scope. It is registered as a factory, so every lookup yields a new tracker.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.AssetPersistenceMediator
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.AssetTrackerImpl
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.DownloadTrackerListener
import org.koin.core.scope.Scope

object AssetTrackerDefinition: Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadTrackerListener> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DownloadTrackerListener =
        AssetTrackerImpl(
            scope.get<AssetPersistenceMediator<Any>>()
        )
}
