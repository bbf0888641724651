/*
 * Owns the one download manager facade and hands out its components. `initialize` creates a
 * resolver from the context and init config and wraps it in a facade typed to `DownloadAsset`. It
 * then initialises the facade with the owner id as partition and finally emits `true` on the state
 * flow. Every getter that reads the facade needs `initialize` to have assigned it first. Callers
 * can check this with `hasDownloadManager` or by observing `getInitialisedState`.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.provider

import com.veltavo.player.downloadmanager.DownloadManagerFacade
import com.veltavo.player.downloadmanager.assetmanager.AssetManager
import com.veltavo.player.downloadmanager.configmanager.ConfigManager
import com.veltavo.player.downloadmanager.downloader.Downloader
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorFlowSource
import com.veltavo.player.downloadmanager.eventbus.domain.EventFlowSource
import com.veltavo.plus.downloads.downloader.data.infrastructure.factory.GpsResolverFactory
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadConfigParams
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow

class DownloadManagerProvider internal constructor(
    private val playbackInfoResolverFactory: GpsResolverFactory
) {
    private lateinit var downloadManager: DownloadManagerFacade<DownloadAsset>
    /**
     * Starts `false` and becomes `true` only after the facade's `init` returns; `shutdown` never
     * sets it back to `false`.
     */
    private val initialisedState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    suspend fun initialize(downloadConfigParams: DownloadConfigParams) {
        val resolver = playbackInfoResolverFactory.createGpsResolver(
            downloadConfigParams.context,
            downloadConfigParams.downloadInitConfigParams
        )
        // The field is assigned before `init` runs, so if `init` throws, `hasDownloadManager`
        // already reports `true` while the state flow stays `false`.
        setDownloadManager(
            DownloadManagerFacade(
                resolver,
                null,
                DownloadAsset::class.java
            )
        )
        downloadManager.init(
            context = downloadConfigParams.context,
            partitionId = downloadConfigParams.ownerId,
        )
        // A second `initialize` emits `true` again, but a StateFlow drops equal values, so
        // collectors see no new event.
        initialisedState.emit(true)
    }

    /**
     * Like the other delegating getters, this throws `UninitializedPropertyAccessException` if
     * called before `initialize` has assigned the facade.
     */
    fun getAssetManager(): AssetManager<DownloadAsset> =
        downloadManager.createAssetManager()

    fun getConfigManager(): ConfigManager = downloadManager.createConfigManager()

    fun getDownloadManager(): DownloadManagerFacade<DownloadAsset> =
        downloadManager

    fun getDownloader(): Downloader<DownloadAsset> =
        downloadManager.createDownloader()

    fun getInitialisedState(): Flow<Boolean> = initialisedState

    /**
     * Checks the lateinit backing field directly, so it needs no separate flag.
     */
    fun hasDownloadManager(): Boolean = ::downloadManager.isInitialized

    fun getErrorBus(): ErrorFlowSource {
        return downloadManager.getErrorBus()
    }

    fun getEventBus(): EventFlowSource {
        return downloadManager.getEventBus()
    }

    /**
     * Guarded so shutdown before initialisation does not touch the unset field; the facade stays
     * assigned after release.
     */
    suspend fun shutdown() {
        if (hasDownloadManager()) {
            downloadManager.release()
        }
    }

    private fun setDownloadManager(downloadManager: DownloadManagerFacade<DownloadAsset>) {
        this.downloadManager = downloadManager
    }
}
