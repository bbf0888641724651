package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadmanager.DownloadManagerFactory
import com.google.android.exoplayer2.offline.DownloadManager
import discovery.koin.core.scope.Scope

/**
 * Registered as single, so create() runs once and the resulting manager is reused.
 */
object DownloadManagerDefinition : Function2<Scope, discovery.koin.core.parameter.a, DownloadManager> {
    override fun invoke(scope: Scope, parameters: discovery.koin.core.parameter.a): DownloadManager =
        scope.get<DownloadManagerFactory>().create()
}
