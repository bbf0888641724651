/*
 * Assembles the Koin modules for downloads: the data-layer modules built by DownloadModules, plus
 * one extra module registering six download use cases. Each use case is a factory, so every
 * injection builds a new instance, and each gets its single constructor argument from get()
 * resolved against the combined module list.
 */
package com.veltavo.player.downloadmanager.download.domain.di

import com.veltavo.player.downloadmanager.download.data.DownloadModules
import com.veltavo.player.downloadmanager.download.domain.usecases.CancelDownloadUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.DeleteDownloadUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.ObserveDownloadsUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.PauseDownloadUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.ResumeDownloadUseCase
import com.veltavo.player.downloadmanager.download.domain.usecases.StartDownloadUseCase
import com.veltavo.videoplayer.common.providers.ContentResolver
import org.koin.core.module.Module
import org.koin.dsl.module

class DownloadModule<OfflineContentMetaData> {

    /**
     * Koin keys definitions by erased class, so the type argument does not tell registrations
     * apart, and modules built with different type arguments would define the same keys.
     */
    fun createModules(contentResolverService: ContentResolver, partitionName: String): List<Module> {
        return DownloadModules<OfflineContentMetaData>().createModules(contentResolverService, partitionName) + module {
            factory { StartDownloadUseCase<OfflineContentMetaData>(get()) }
            factory { DeleteDownloadUseCase<OfflineContentMetaData>(get()) }
            factory { ObserveDownloadsUseCase<OfflineContentMetaData>(get()) }
            factory { PauseDownloadUseCase<OfflineContentMetaData>(get()) }
            factory { ResumeDownloadUseCase<OfflineContentMetaData>(get()) }
            factory { CancelDownloadUseCase<OfflineContentMetaData>(get()) }
        }
    }
}
