/*
 * Builds the Koin modules for the downloader by passing the content resolver and partition name on
 * to DownloadModule.
 */
package com.veltavo.player.downloadmanager.downloader.di

import com.veltavo.player.downloadmanager.download.domain.di.DownloadModule
import com.veltavo.videoplayer.common.providers.ContentResolver
import org.koin.core.module.Module

internal class DownloaderModule<OfflineContentMetaData> {

    /**
     * Each call constructs a new DownloadModule with the same type parameter and returns its
     * createModules result unchanged.
     */
    fun createDownloaderModules(
        contentResolverService: ContentResolver,
        partitionName: String
    ): List<Module> = DownloadModule<OfflineContentMetaData>().createModules(contentResolverService, partitionName)
}
