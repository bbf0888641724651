/*
 * Runs offline downloads and licence renewals as cold flows that combine playback-info lookup,
 * download preparation, request building and the download service, and persist each step through
 * the offline content store. Both public flows are wrapped by observeStoredAsset, so collectors
 * receive the stored asset rather than the values of the internal steps. Failures are logged,
 * published on the error bus and written back as a Failed asset. Nothing runs until a flow is
 * collected, and each collection repeats the whole chain, including the initial save.
 */
package com.veltavo.player.downloadmanager.download.infrastructure

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig
import com.veltavo.player.downloadmanager.data.transformers.runCatchingSuspend
import com.veltavo.player.downloadmanager.download.data.DownloadConfigWriter
import com.veltavo.player.downloadmanager.download.data.DownloadDataSource
import com.veltavo.player.downloadmanager.download.data.DownloadErrorStore
import com.veltavo.player.downloadmanager.download.data.errors.DownloadException
import com.veltavo.player.downloadmanager.download.data.models.DownloadParamsData
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.download.domain.models.errors.DownloadErrorState
import com.veltavo.player.downloadmanager.download.infrastructure.assetgenerator.AssetGenerator
import com.veltavo.player.downloadmanager.download.infrastructure.downloadhelper.DownloadHelperEventSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadrequest.DownloadRequestSource
import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.DownloadServiceController
import com.veltavo.player.downloadmanager.download.infrastructure.licenceRenewal.LicenceRenewal
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.ErrorMessageMapper
import com.veltavo.player.downloadmanager.download.infrastructure.mapper.RequirementsMapper
import com.veltavo.player.downloadmanager.download.infrastructure.models.ResolvedDownloadInfo
import com.veltavo.player.downloadmanager.download.infrastructure.playbackinfo.PlaybackInfoProvider
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.player.downloadmanager.event.domain.models.DownloadEventData
import com.veltavo.player.downloadmanager.event.domain.models.QuartileData
import com.veltavo.player.downloadmanager.eventbus.domain.EventPublisher
import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent
import com.veltavo.player.downloadmanager.persistence.DownloadEventStore
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.veltavo.player.downloadmanager.system.infrastructure.providers.Clock
import com.veltavo.utils.idgenerator.IdGenerator
import com.veltavo.utils.log.DiscoLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

/**
 * Works as both the download data source and the config writer, and keeps no mutable state of its
 * own; all shared state lives in the injected stores.
 */
internal class Downloader<OfflineContentMetaData>(
    private val playbackInfoResolverDataSource: PlaybackInfoProvider,
    private val downloadPreparerDataSource: DownloadHelperEventSource,
    private val downloadRequestDataSource: DownloadRequestSource,
    private val licenceRenewalChainDataSource: LicenceRenewal,
    private val downloadServiceDataSource: DownloadServiceController,
    private val downloadErrorCache: DownloadErrorStore,
    private val downloaderErrorMapper: DownloadErrorMapper,
    private val assetPersisterDataSource: OfflineContentStore<OfflineContentMetaData>,
    private val assetGenerator: AssetGenerator<OfflineContentMetaData>,
    private val requirementsMapper: RequirementsMapper,
    private val errorMessageMapper: ErrorMessageMapper,
    private val eventPublisher: EventPublisher,
    private val errorPublisher: ErrorPublisher,
    private val sessionIdGenerator: IdGenerator,
    private val eventDataPersisterDataSource: DownloadEventStore,
    private val timeProvider: Clock
) : DownloadDataSource<OfflineContentMetaData>, DownloadConfigWriter {

    /**
     * Only logs and publishes the error; the caller is responsible for writing the Failed asset.
     */
    private suspend fun onDownloadFailed(contentId: String, throwable: Throwable) {
        DiscoLogger.logErrorWithTagAndMessage(
            "Downloader Exo",
            throwable,
            "Error when Downloading asset with contentId: $contentId"
        )
        errorPublisher.publish(ErrorEvent(throwable))
    }

    /**
     * A missing asset is only logged, while every other error is also published, so a deleted
     * asset never reaches the error bus through this path.
     */
    private suspend fun onObserveFailed(throwable: Throwable, contentId: String) {
        when (throwable) {
            is DownloadErrorState.DownloadAssetNotFound -> {
                DiscoLogger.logErrorWithMessage(throwable, "DB does not contain any asset with contentId: $contentId")
            }
            else -> {
                DiscoLogger.logErrorWithTagAndMessage(
                    "Downloader Exo",
                    throwable,
                    "Error while Observing asset with contentId: $contentId"
                )
                errorPublisher.publish(ErrorEvent(throwable))
            }
        }

    }

    /**
     * Mirrors onDownloadFailed for the renewal chain.
     */
    private suspend fun onRenewFailed(throwable: Throwable, contentId: String) {
        DiscoLogger.logErrorWithTagAndMessage(
            "Downloader Exo",
            throwable,
            "Error when Renewing asset with contentId: $contentId"
        )
        errorPublisher.publish(ErrorEvent(throwable))
    }

    // Re-reads the stored asset for every upstream value and fails when a download error is cached
    private fun <T> observeStoredAsset(upstream: Flow<T>, contentId: String): Flow<Asset<OfflineContentMetaData>> =
        upstream.flatMapLatest { _ ->
            assetPersisterDataSource.observeContent(contentId)
                .map {
                    // A missing asset ends the chain with DownloadAssetNotFound
                    it ?: throw DownloadErrorState.DownloadAssetNotFound
                }
                .onEach {
                    // Read again on every stored-asset emission, so an error cached while the
                    // chain is running fails the flow at the next database update.
                    val cachedError = downloadErrorCache.getError(contentId)
                    // Any cached error that is not a DefaultDownloadException counts as a failure:
                    // it is published, then thrown in mapped form so the outer catch of the caller
                    // handles it.
                    if (cachedError !is DownloadException.DefaultDownloadException) {
                        onObserveFailed(cachedError, contentId)
                        throw downloaderErrorMapper.mapDownloadError(cachedError)
                    }
                }
        }

    /**
     * Records a starting event for the new downloadId, holding quartile 0 and the current time.
     */
    private suspend fun persistInitiatedEvent(asset: Asset<OfflineContentMetaData>) {
        val eventData = DownloadEventData(
            asset.downloadId,
            true,
            false,
            QuartileData(
                0,
                timeProvider.getCurrentTimeMillis(),
                0L
            )
        )
        // Persisted before the Initiated event is published, so the stored event exists by the
        // time subscribers react.
        eventDataPersisterDataSource.saveEvent(eventData)
    }

    private suspend fun saveAsset(asset: Asset<OfflineContentMetaData>, manifestUrl: String = "") {
        assetPersisterDataSource.saveContent(asset, manifestUrl)
    }

    private suspend fun publishInitiated(asset: Asset<OfflineContentMetaData>) {
        persistInitiatedEvent(asset)
        val event = ContentDownloadEvent.Initiated(asset.contentId, asset.downloadId, 0)
        eventPublisher.publish(event)
    }

    /**
     * Keeps the resolved request but takes the licence and manifest URLs from the stored asset.
     * For example, a renewal lookup that returns licence URL A with stored URL B yields a copy
     * carrying B.
     */
    private fun resolveWith(resolvedDownloadInfo: ResolvedDownloadInfo, asset: Asset<OfflineContentMetaData>) =
        resolvedDownloadInfo.copy(
            licenseUrl = asset.downloadMetadata.drmLicense.licenseUrl,
            manifestUrl = asset.downloadMetadata.manifestUrl,
        )

    /**
     * A failed read counts as absent, the same as a missing row.
     */
    private suspend fun isAssetPresent(contentId: String): Boolean =
        assetPersisterDataSource.getContent(contentId).getOrNull() != null

    /**
     * Unless overridden, the asset is generated as Pending with no DRM licence, which is the shape
     * saved when a download starts or fails.
     */
    private fun generateAsset(
        params: DownloadParamsData<OfflineContentMetaData>,
        license: DrmLicense = DrmLicense.NONE,
        state: DownloadState = DownloadState.Pending,
        ownerId: String
    ) = assetGenerator.generateAsset(params, license, state, ownerId)

    /**
     * The cached error is cleared before removal and stays cleared even when removal fails. A
     * removal failure is returned through the error mapper rather than thrown.
     */
    override suspend fun deleteAsset(contentId: String): Result<Unit> {
        downloadErrorCache.clearError(contentId)
        return runCatchingSuspend({
            downloadServiceDataSource.removeAsset(contentId)
        }, {
            downloaderErrorMapper.mapDownloadError(it)
        })
    }

    override fun observeDownloads(downloadParams: DownloadParamsData<OfflineContentMetaData>): Flow<Asset<OfflineContentMetaData>> {
        // Generated once per call, so every collection of the returned flow shares this owner id.
        val sessionId = sessionIdGenerator.generateId()

        return observeStoredAsset(
            flow {
                // This first asset supplies the downloadId that the playback lookup below uses.
                val initialDownloadAsset = generateAsset(downloadParams, ownerId = sessionId)
                DiscoLogger.logVerbose("Initial download asset has been created: $initialDownloadAsset")
                publishInitiated(initialDownloadAsset)
                this@Downloader.saveAsset(initialDownloadAsset)

                // Requirements are pushed before the first emission, so the service has the
                // cellular policy before any request reaches it.
                val requirements = requirementsMapper.toRequirements(downloadParams.isCellularDownloadEnabled)
                downloadServiceDataSource.updateRequirements(requirements)
                emit(initialDownloadAsset)
            }.flatMapLatest {
                // flatMapLatest cancels the earlier preparation and request chain whenever
                // playback info emits again, so only the newest lookup drives the download.
                playbackInfoResolverDataSource.observePlaybackInfo(
                    contentId = downloadParams.contentId,
                    downloadId = it.downloadId,
                    videoQuality = downloadParams.videoQuality
                )
            }.flatMapLatest {
                downloadPreparerDataSource.observeEvents(it)
            }.onEach {
                // Clears a cached error from an earlier attempt once preparation produces a value,
                // so the check in observeStoredAsset does not fail this new attempt on a stale
                // error.
                downloadErrorCache.clearError(downloadParams.contentId)
            }.flatMapLatest {
                // Each resolved value passes downstream even when the asset is gone, which makes
                // observeStoredAsset re-read the database and end the chain.
                downloadRequestDataSource.observeRequests(it)
            }.onEach { resolvedDownloadInfo ->
                if (isAssetPresent(downloadParams.contentId)) {
                    DiscoLogger.logVerbose("Updating the asset for ${downloadParams.contentId} and requesting download start...")
                    // The asset is regenerated from the params with the resolved licence rather
                    // than edited from the stored row.
                    val updateRequestDownloadRequestAsset = generateAsset(downloadParams, resolvedDownloadInfo.drmLicense, ownerId = sessionId)
                    saveAsset(updateRequestDownloadRequestAsset, resolvedDownloadInfo.manifestUrl)
                    // Starts the download only after the asset and its manifest URL are saved.
                    downloadServiceDataSource.download(resolvedDownloadInfo.downloadRequest)
                    DiscoLogger.logVerbose("Updated asset and requested download start.")
                } else {
                    // Skipping the save here keeps a concurrent delete from bringing the asset
                    // back.
                    DiscoLogger.logVerbose("Asset does not exist, might be deleted already.")
                }
            },
            downloadParams.contentId
        ).catch { throwable ->
            DiscoLogger.logVerbose("Error happened in download chain: $throwable")
            // catch does not rethrow, so the flow completes normally after it handles a failure.
            if (throwable is DownloadErrorState.DownloadAssetNotFound) {
                // The asset is no longer stored, so nothing is reported or saved
            } else {
                // Covers mapped cached errors as well as failures from any step of the chain.
                onDownloadFailed(downloadParams.contentId, throwable)
                val asset = generateAsset(
                    downloadParams,
                    state = DownloadState.Failed(errorMessageMapper.toErrorMessage(throwable)),
                    ownerId = sessionId
                )
                // Overwrites the stored asset with a Failed one under the same session owner.
                saveAsset(asset)
            }
        }
    }

    /**
     * Refreshes the licence of an asset that is already stored, reusing its contentId, downloadId
     * and video quality.
     */
    override fun observeAssetUpdates(assetToRenew: Asset<OfflineContentMetaData>): Flow<Asset<OfflineContentMetaData>> {
        return observeStoredAsset(
            flow {
                // Marks the asset as Downloading before the renewal lookup starts.
                val updatedAsset = assetGenerator.toPersistenceModel(assetToRenew, DownloadState.Downloading)
                assetPersisterDataSource.saveRecord(updatedAsset)
                emit(updatedAsset)
            }.flatMapLatest {
                // Uses the renewal variant of the lookup; its licence and manifest URLs are then
                // replaced by resolveWith.
                playbackInfoResolverDataSource.observeRenewalPlaybackInfo(
                    assetToRenew.contentId,
                    assetToRenew.downloadId,
                    assetToRenew.downloadMetadata.videoQuality
                )
            }.map {
                resolveWith(it, assetToRenew)
            }.flatMapLatest {
                // Each licence emitted by the renewal chain is stored on its own, so several
                // emissions result in several writes.
                licenceRenewalChainDataSource.renewLicense(it)
            }.onEach {
                assetPersisterDataSource.saveLicense(assetToRenew.contentId, it)
            },
            assetToRenew.contentId
        ).catch {
            // Unlike observeDownloads, this handler treats every error, including
            // DownloadAssetNotFound, as a renewal failure and reports it.
            onRenewFailed(it, assetToRenew.contentId)
            val failedUpdateAsset = assetGenerator.toPersistenceModel(
                assetToRenew,
                DownloadState.Failed(errorMessageMapper.toErrorMessage(it))
            )
            // Written with saveRecord, so a failed renewal is stored as Failed.
            assetPersisterDataSource.saveRecord(failedUpdateAsset)
        }
    }

    /**
     * Applies only the cellular flag of the config, through the same requirements mapping that
     * observeDownloads uses.
     */
    override suspend fun writeConfig(config: DownloadConfig) {
        requirementsMapper.toRequirements(config.isCellularDownloadEnabled).also {
            downloadServiceDataSource.updateRequirements(it)
        }

    }
}
