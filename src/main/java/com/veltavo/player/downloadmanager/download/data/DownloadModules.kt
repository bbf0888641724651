/*
 * Builds the Koin modules for downloads: the downloader modules for the given content resolver and
 * partition, plus one module supplying the params mapper and the repository.
 */
package com.veltavo.player.downloadmanager.download.data

import com.veltavo.player.downloadmanager.download.data.mappers.DownloadParamsMapper
import com.veltavo.player.downloadmanager.download.domain.repositories.DownloadRepository
import com.veltavo.player.downloadmanager.downloader.infrastructure.di.DownloaderModules
import com.veltavo.videoplayer.common.providers.ContentResolver
import org.koin.core.module.Module
import org.koin.dsl.module

@Suppress("unused")
internal class DownloadModules<OfflineContentMetaData> {
    fun createModules(
        contentResolverService: ContentResolver,
        partitionName: String
    ): List<Module> = DownloaderModules<OfflineContentMetaData>().getModules(contentResolverService, partitionName) +
        module {
            factory { DownloadParamsMapper<OfflineContentMetaData>() }

            factory<DownloadRepository<OfflineContentMetaData>> {
                // Koin resolves each get() by the constructor parameter's type from the combined
                // module list, so a missing binding only fails when the repository is first
                // requested.
                DownloadRepositoryImpl<OfflineContentMetaData>(get(), get(), get(), get(), get(), get())
            }
        }
}
