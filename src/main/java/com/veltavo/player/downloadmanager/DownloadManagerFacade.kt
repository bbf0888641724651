package com.veltavo.player.downloadmanager

import android.content.Context
import com.veltavo.player.downloadmanager.assetmanager.AssetManager
import com.veltavo.player.downloadmanager.configmanager.ConfigManager
import com.veltavo.player.downloadmanager.di.KoinHolder
import com.veltavo.player.downloadmanager.download.domain.repositories.DownloadRepository
import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.DownloadServiceDataSource
import com.veltavo.player.downloadmanager.downloader.Downloader
import com.veltavo.player.downloadmanager.downloadservice.DownloadServiceController
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorFlowSource
import com.veltavo.player.downloadmanager.eventbus.domain.EventFlowSource
import com.veltavo.player.downloadmanager.eventbus.usecase.DownloadProgressUseCase
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.veltavo.utils.log.DiscoLogger
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.google.android.exoplayer2.offline.DownloadManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * This class hides the implementation details of the code from the public APIs.
 * It provides all the public steps required to set up and start downloading content with
 * the Download Manager.
 *
 * @param contentResolverService passed to the downloader modules.
 * @param contentPersistence used to persist and share data with the package; may be null.
 * @param contentMetadataClass the class of the offline content metadata.
 * */
class DownloadManagerFacade<OfflineContentMetaData : Any>(
    private val contentResolverService: ContentResolver,
    private val contentPersistence: OfflineContentStore<OfflineContentMetaData>?,
    private val contentMetadataClass: Class<OfflineContentMetaData>
) {

    /**
     * Set only by init; reading it before a successful init throws.
     */
    lateinit var koinInitialiser: KoinInitialiser<OfflineContentMetaData>
    private lateinit var releaseUseCase: ReleaseUseCase<OfflineContentMetaData>

    fun createAssetManager() = AssetManager<OfflineContentMetaData>()

    fun createConfigManager() = ConfigManager()

    fun createDownloader() = Downloader<OfflineContentMetaData>()

    fun createDownloadService() = DownloadServiceController()

    fun getErrorBus(): ErrorFlowSource {
        // Resolves from the global Koin holder, so this only works between init and release.
        return KoinHolder.getKoin().get<ErrorFlowSource>(ErrorFlowSource::class, null, null)
    }

    fun getEventBus(): EventFlowSource {
        return KoinHolder.getKoin().get<EventFlowSource>(EventFlowSource::class, null, null)
    }

    /**
     * Creates and starts the Koin core. If a core is already started, this call is a no-op;
     * call [release] first to init again.
     *
     * @param partitionId The partition id; its MD5 hash is passed to the config and downloader modules.
     * */
    suspend fun init(context: Context, partitionId: String) {
        // A second init while started would replace nothing and leak a second core, so it returns
        // early instead.
        if (KoinHolder.isStarted()) {
            DiscoLogger.logWarnWithTag(
                this::class.java.simpleName,
                "Tried to re-init this download manager, please call release first." +
                        "This call was a NO-OP"
            )
            return
        }

        // A fresh initialiser per init keeps the module list tied to the core it built.
        this.koinInitialiser = DownloadStoreFactory.createInitialiser()

        val koin = koinInitialiser.createKoin(
            context = context.applicationContext,
            contentPersistence = contentPersistence,
            contentMetadataClass = contentMetadataClass,
            contentResolverService = contentResolverService,
            configID = DataPartitionHash(partitionId)
        )
        // The core must be registered globally before anything resolves through KoinHolder.
        KoinHolder.start(koin)

        val downloadRepository =
            koin.get<DownloadRepository<OfflineContentMetaData>>(DownloadRepository::class, null, null)
        // Hands the stored config's requirements to the download service on each init.
        downloadRepository.clearAll()

        val downloadServiceDataSource = koin.get<DownloadServiceDataSource>(DownloadServiceDataSource::class, null, null)

        val downloadManager = koin.get<DownloadManager>(DownloadManager::class, null, null)

        // Built only after the core is started, because its dependencies come from that core;
        // calling release before init throws.
        releaseUseCase = ReleaseUseCase(
            downloadServiceDataSource, koinInitialiser, downloadManager
        )

        // Asset collection runs on GlobalScope, so it is not cancelled when this suspend call
        // returns or when release runs.
        GlobalScope.launch {
            val usecase = koin.get<DownloadProgressUseCase<OfflineContentMetaData>>(
                DownloadProgressUseCase::class, null
            ) { org.koin.core.parameter.parametersOf(createAssetManager()) }
            usecase.collectAssets()
        }
    }

    /**
     * Use this function to tear down main components of the library:
     * the downloads are paused, the download service is released and the Koin core is stopped.
     * */
    suspend fun release() {
        // Delegates the ordered teardown: downloads settle, the service is released, then the core
        // stops.
        releaseUseCase.release()
    }
}
