/*
 * Koin definition that assembles the download preparer. It resolves a download-helper factory, a
 * media item factory and the error publisher from the scope, then passes all three to
 * DownloadPreparerImpl, which is exposed as a DownloadHelperEventSource.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.downloadhelper.DownloadHelperEventSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadhelper.DownloadPreparerImpl
import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadhelper.DownloadHelperFactory
import com.veltavo.player.downloadmanager.download.infrastructure.factories.mediaitem.MediaItemFactory
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadHelperDefinition : (Scope, ParametersHolder) -> DownloadHelperEventSource {

    override fun invoke(scope: Scope, params: ParametersHolder): DownloadHelperEventSource {
        val factory = scope.get<DownloadHelperFactory>(DownloadHelperFactory::class, null, null)
        val itemFactory = scope.get<MediaItemFactory>(MediaItemFactory::class, null, null)
        val errorPublisher = scope.get<ErrorPublisher>(ErrorPublisher::class, null, null)

        // Each invoke builds a new preparer, while the three collaborators are whatever instances
        // the scope returns.
        return DownloadPreparerImpl(factory, itemFactory, errorPublisher)
    }
}
