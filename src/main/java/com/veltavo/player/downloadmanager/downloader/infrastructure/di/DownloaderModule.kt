/*
 * Builds a Koin module that wires the download stack: HTTP and cache data source factories, two
 * media format sources, mappers, DRM and licence helpers and the downloader. Definitions marked
 * single yield one shared instance per Koin container, while factory definitions yield a fresh
 * instance on every lookup. The caller-supplied content resolver is the only value the module does
 * not create itself.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.asset.file.OfflineAssetFileStore
import com.veltavo.player.downloadmanager.download.data.DownloadConfigWriter
import com.veltavo.player.downloadmanager.download.data.DownloadDataSource
import com.veltavo.player.downloadmanager.download.infrastructure.Downloader
import com.veltavo.player.downloadmanager.download.infrastructure.assetgenerator.AssetGenerator
import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadhelper.DownloadHelperEventSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadrequest.DownloadRequestSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.DownloadServiceController
import com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker.AssetPersistenceMediator
import com.veltavo.player.downloadmanager.download.infrastructure.drm.DrmLicenseSource
import com.veltavo.player.downloadmanager.download.infrastructure.licenceRenewal.LicenceRenewal
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.AndroidPairMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DownloadMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DrmLicenseMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.ErrorMessageMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.LicenseErrorMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.RequirementsMapper
import com.veltavo.player.downloadmanager.download.infrastructure.playbackinfo.PlaybackInfoProvider
import com.veltavo.utils.idgenerator.IdGenerator
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

object DownloaderModule {

    /**
     * Each call returns a new module that captures the given content resolver; loading it into
     * Koin makes these bindings resolvable.
     */
    fun create(contentResolver: ContentResolver) = module {
        single { contentResolver }
        // Typed as the HttpDataSource.Factory interface so the get<HttpDataSource.Factory>()
        // lookup for the online format source matches; an untyped binding would register only the
        // concrete class.
        factory<HttpDataSource.Factory> { DefaultHttpDataSource.Factory() }
        // Resolves a Cache from the container each time this factory is requested, so the lookup
        // fails if no Cache binding is loaded.
        factory { CacheDataSource.Factory().setCache(get()) }
        // Two format sources of the same type, told apart by qualifier
        factory(named("OnlineMediaFormatDataSource")) { DashFormatSource(get<HttpDataSource.Factory>()) }
        // Same class as the online source, but built on the cache data source factory, so format
        // data is read through the cache.
        factory(named("OfflineMediaFormatDataSource")) { DashFormatSource(get<CacheDataSource.Factory>()) }
        factory { DownloadHelperEventSource() }
        factory { DownloadRequestSource() }
        factory { LicenceRenewal() }
        // Single, so every consumer shares one controller and its state; the same holds for the
        // downloader, data source and config writer below.
        single { DownloadServiceController() }
        factory { OfflineAssetFileStore() }
        factory { DownloadMapper() }
        factory { AssetPersistenceMediator() }
        factory { DrmLicenseSource() }
        factory { AssetGenerator() }
        single { Downloader() }
        single { DownloadDataSource() }
        single { DownloadConfigWriter() }
        // Factories like this one create a new object on each injection, so no state carries
        // between consumers.
        factory { PlaybackInfoProvider() }
        factory { IdGenerator() }
        factory { AndroidPairMapper() }
        factory { DownloadErrorMapper() }
        factory { DrmLicenseMapper() }
        factory { RequirementsMapper() }
        factory { LicenseErrorMapper() }
        factory { ErrorMessageMapper() }
    }
}
