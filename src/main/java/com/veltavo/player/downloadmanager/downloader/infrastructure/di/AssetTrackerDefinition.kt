package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.AssetPersistenceMediator
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.AssetTrackerImpl
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.DownloadTrackerListener
import discovery.koin.core.scope.Scope

object AssetTrackerDefinition: Function2<Scope, discovery.koin.core.parameter.a, DownloadTrackerListener> {
    /**
     * Resolves AssetPersistenceMediator from the scope; resolution fails if no module provides it.
     */
    override fun invoke(scope: Scope, parameters: discovery.koin.core.parameter.a): DownloadTrackerListener =
        AssetTrackerImpl(
            scope.get<AssetPersistenceMediator>()
        )
}
