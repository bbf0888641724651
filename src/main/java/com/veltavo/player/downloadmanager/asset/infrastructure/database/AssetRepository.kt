/*
 * Stores, reads and deletes downloaded assets through the DAO, converting between database
 * entities and domain assets with the injected mappers. Each suspend operation runs its DAO call
 * inside runCatchingSuspend. On failure, a matching handle…Error method logs the throwable and
 * usually publishes an ErrorEvent, and the onFailure lambda then returns the error that
 * assetErrorMapper builds from it. The two observe methods wrap the DAO flows in inner Flow
 * classes that map every emission to domain form, and they rethrow mapped errors from catch.
 */
package com.veltavo.player.downloadmanager.asset.infrastructure.database

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.asset.domain.models.errors.AssetError
import com.veltavo.player.downloadmanager.asset.infrastructure.database.daos.AssetDao
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.AssetEntityMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.AssetToEntityMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.ExceptionMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.UpdatedAssetMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.mappers.UpdatedLicenceMapper
import com.veltavo.player.downloadmanager.asset.infrastructure.database.models.AssetEntity
import com.veltavo.player.downloadmanager.data.transformers.runCatchingSuspend
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.download.domain.models.DrmLicense
import com.veltavo.player.downloadmanager.download.domain.models.errors.DownloadErrorState
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.player.downloadmanager.persistence.OfflineContentStore
import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset
import com.veltavo.utils.log.DiscoLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * The type parameter is the metadata type carried by each asset; it is threaded through both
 * entity mappers and the OfflineContentStore contract.
 */
internal class AssetRepository<OfflineContentMetaData>(private val assetDao: AssetDao,
                                                       private val assetErrorMapper: ExceptionMapper,
                                                       private val assetMapper: AssetToEntityMapper<OfflineContentMetaData>,
                                                       private val updatedAssetMapper: UpdatedAssetMapper,
                                                       private val updatedLicenceMapper: UpdatedLicenceMapper,
                                                       private val assetEntityMapper: AssetEntityMapper<OfflineContentMetaData>,
                                                       private val errorPublisher: ErrorPublisher) : OfflineContentStore<OfflineContentMetaData> {

    /**
     * A missing row makes getAsset return null, which becomes AssetError.UnknownError;
     * handleReadError treats that error as an absent asset rather than a storage fault. The
     * verbose log sits before the safe-call let, so it runs only when an entity was found.
     */
    override suspend fun getContent(contentId: String): Result<Asset<OfflineContentMetaData>> =
        runCatchingSuspend(
            block = {
                assetDao.getAsset(contentId)?.also {
                    DiscoLogger.logVerbose("Reading the entity: $it")
                } ?.let { assetEntityMapper.toDomain(it) } ?: throw AssetError.UnknownError
            },
            onFailure = {
                handleReadError(it, contentId)
                assetErrorMapper.mapToError(it)
            }
        )

    override suspend fun getContents(ownerId: String?): Result<List<Asset<OfflineContentMetaData>>> =
        runCatchingSuspend(
            block = {
                assetDao.getAssets(ownerId).map { assetEntityMapper.toDomain(it) }
            },
            onFailure = {
                handleFetchAllError(it, ownerId)
                assetErrorMapper.mapToError(it)
            }
        )

    /**
     * catch sees failures from the DAO flow and from mapping inside ObserveAssetFlow. A null
     * entity is not an error and reaches the collector as null.
     */
    override fun observeContent(contentId: String): Flow<Asset<OfflineContentMetaData>?> =
        ObserveAssetFlow(assetDao.observeAsset(contentId))
            .catch {
                handleObserveError(it, contentId)
                // Rethrowing instead of emitting ends the flow, so collectors receive the mapped
                // error and must collect again to resume observing.
                throw assetErrorMapper.mapToError(it)
            }

    override fun observeContents(ownerId: String?): Flow<List<Asset<OfflineContentMetaData>>> =
        ObserveAssetsFlow(assetDao.observeAssets(ownerId))
            .catch {
                handleObserveAllError(it, ownerId)
                throw assetErrorMapper.mapToError(it)
            }

    /**
     * The entity is built from the asset plus the separate contentId argument, while the failure
     * handler logs asset.contentId instead.
     */
    override suspend fun saveContent(asset: Asset<OfflineContentMetaData>, contentId: String): Result<Unit> =
        runCatchingSuspend(
            block = {
                assetMapper
                    .toEntity(asset, contentId)
                    .also { DiscoLogger.logVerbose("Saving the entity: $it") }
                    .let { assetDao.insertAsset(it) }
            },
            onFailure = {
                handlePersistError(it, asset.contentId)
                assetErrorMapper.mapToError(it)
            }
        )

    /**
     * The licence is not written through a dedicated DAO update. updatedLicenceMapper builds a
     * query object, and executeQuery runs it.
     */
    override suspend fun saveLicense(contentId: String, license: DrmLicense): Result<Unit> =
        runCatchingSuspend(
            block = {
                assetDao.executeQuery(
                    updatedLicenceMapper.toUpdatedLicenceEntity(contentId, license)
                )
            },
            onFailure = {
                handleLicenceError(it, contentId)
                assetErrorMapper.mapToError(it)
            })

    /**
     * Only the simple class name of the state is stored, so two states of the same class with
     * different field values write the same string. The same name is passed to the failure log.
     */
    override suspend fun updateState(state: DownloadState, contentId: String): Result<Unit> =
        runCatchingSuspend(
            block = {
                assetDao.updateStatus(state::class.java.simpleName, contentId)
            },
            onFailure = {
                handleStateUpdateError(it, contentId, state::class.java.simpleName)
                assetErrorMapper.mapToError(it)
            })

    /**
     * The UpdatedAsset is converted to an entity and inserted through insertProgress; run makes
     * the converted entity the receiver.
     */
    override suspend fun saveRecord(updatedAsset: UpdatedAsset): Result<Unit> =
        runCatchingSuspend(block = {
            updatedAssetMapper.toUpdatedAssetEntity(updatedAsset)
                .run { assetDao.insertProgress(this) }
        }, onFailure = {
            handleUpdateError(it, updatedAsset.contentId)
            assetErrorMapper.mapToError(it)
        })

    /**
     * The second verbose line runs only if deleteAsset returns without throwing, so it marks a
     * completed delete.
     */
    override suspend fun removeContent(contentId: String): Result<Unit> =
        runCatchingSuspend(
            block = {
                DiscoLogger.logVerbose("Deleting the entity: $contentId ...")
                assetDao.deleteAsset(contentId)
                DiscoLogger.logVerbose("Deleted the asset: $contentId")
            },
            onFailure = {
                handleDeleteError(it, contentId)
                assetErrorMapper.mapToError(it)
            }
        )

    /**
     * The check is on e.cause, not on e itself. Only a wrapped DownloadAssetNotFound counts as an
     * expected absence: it is logged without a tag, and nothing is published.
     */
    private suspend fun handleObserveError(e: Throwable, contentId: String) {
        if (e.cause is DownloadErrorState.DownloadAssetNotFound) {
            DiscoLogger.logErrorWithMessage(e, "DB does not contain any Asset with id: $contentId")
        } else {
            DiscoLogger.logErrorWithTagAndMessage(
                "Asset Storage",
                e,
                "Error observing Asset with contentId: $contentId"
            )
            errorPublisher.publish(ErrorEvent(e))
        }
    }

    /**
     * This handler always publishes. For a non-null ownerId the message gains " for specified Id"
     * and a second line naming the owner; for a null ownerId the suffix is empty and no second
     * line is logged.
     */
    private suspend fun handleFetchAllError(e: Throwable, ownerId: String?) {
        DiscoLogger.logErrorWithTagAndMessage(
            "Asset Storage",
            e,
            "Error fetching all Assets${ownerId?.let { " for specified Id" } ?: ""}"
        )
        ownerId?.let {
            DiscoLogger.logErrorWithMessage(e, "Couldn't fetch assets for ownerId: $it")
        }
        errorPublisher.publish(ErrorEvent(e))
    }

    /**
     * UnknownError is the marker getContent throws for a missing row, so it is logged but not
     * published; every other read failure is published.
     */
    private suspend fun handleReadError(e: Throwable, contentId: String) {
        if (e is AssetError.UnknownError) {
            DiscoLogger.logErrorWithMessage(
                e,
                "DB does not contain any Asset where contentId is $contentId"
            )
        } else {
            DiscoLogger.logErrorWithTagAndMessage(
                "Asset Storage",
                e,
                "Error reading Asset with contentId: $contentId"
            )
            errorPublisher.publish(ErrorEvent(e))
        }
    }

    /**
     * state arrives already reduced to the class simple name that updateState computed.
     */
    private suspend fun handleStateUpdateError(e: Throwable, contentId: String, state: String) {
        DiscoLogger.logErrorWithTagAndMessage(
            "Asset Storage",
            e,
            "Error updating Asset with contentId: $contentId to Download State: $state"
        )
        errorPublisher.publish(ErrorEvent(e))
    }

    /**
     * Used only by saveRecord, so "updating" here refers to the progress insert, not to
     * updateState.
     */
    private suspend fun handleUpdateError(e: Throwable, contentId: String) {
        DiscoLogger.logErrorWithTagAndMessage(
            "Asset Storage",
            e,
            "Error updating Asset with contentId: $contentId"
        )
        errorPublisher.publish(ErrorEvent(e))
    }

    /**
     * Used by saveLicense. Like the other single-purpose handlers, it logs under the "Asset
     * Storage" tag and then publishes the raw throwable.
     */
    private suspend fun handleLicenceError(e: Throwable, contentId: String) {
        DiscoLogger.logErrorWithTagAndMessage(
            "Asset Storage",
            e,
            "Error updating licence for Asset with contntId: $contentId"
        )
        errorPublisher.publish(ErrorEvent(e))
    }

    /**
     * Used by saveContent. It receives the asset's own contentId, not the contentId argument
     * passed to saveContent.
     */
    private suspend fun handlePersistError(e: Throwable, contentId: String) {
        DiscoLogger.logErrorWithTagAndMessage(
            "Asset Storage",
            e,
            "Error persisting Asset with contentId: $contentId"
        )
        errorPublisher.publish(ErrorEvent(e))
    }

    /**
     * Used by removeContent; no failure is treated as expected, so every delete error is
     * published.
     */
    private suspend fun handleDeleteError(e: Throwable, contentId: String) {
        DiscoLogger.logErrorWithTagAndMessage(
            "Asset Storage",
            e,
            "Error deleting Asset with contentId: $contentId"
        )
        errorPublisher.publish(ErrorEvent(e))
    }

    /**
     * Mirrors handleFetchAllError for the observe path. It runs before catch rethrows, so the
     * publish happens before the collector sees the error.
     */
    private suspend fun handleObserveAllError(e: Throwable, ownerId: String?) {
        DiscoLogger.logErrorWithTagAndMessage(
            "Asset Storage",
            e, "Error observing all Assets${ownerId?.let { " for specified Id" } ?: ""}"
        )
        ownerId?.let {
            DiscoLogger.logErrorWithMessage(e, "Couldn't observe assets for ownerId: $it")
        }
        errorPublisher.publish(ErrorEvent(e))
    }

    // Maps every emitted entity (or null) to its domain asset.
    private inner class ObserveAssetFlow(private val upstream: Flow<AssetEntity?>) :
        Flow<Asset<OfflineContentMetaData>?> {

        /**
         * Nothing is read from the DAO until collect is called, and each collect starts a fresh
         * upstream collection wrapped in a new mapping collector.
         */
        override suspend fun collect(collector: FlowCollector<Asset<OfflineContentMetaData>?>) =
            upstream.collect(ObserveAssetFlowCollector(collector))

        private inner class ObserveAssetFlowCollector(private val downstream: FlowCollector<Asset<OfflineContentMetaData>?>) :
            FlowCollector<AssetEntity?> {

            override suspend fun emit(value: AssetEntity?) {
                // The mapper is skipped for null, so an absent row reaches the downstream
                // collector as a null emission.
                downstream.emit(value?.let { assetEntityMapper.toDomain(it) })
            }
        }
    }

    // Maps every emitted entity list to a list of domain assets.
    private inner class ObserveAssetsFlow(private val upstream: Flow<List<AssetEntity>>) :
        Flow<List<Asset<OfflineContentMetaData>>> {

        /**
         * Same delegation as ObserveAssetFlow, but for whole lists, so each DAO emission yields
         * exactly one downstream emission.
         */
        override suspend fun collect(collector: FlowCollector<List<Asset<OfflineContentMetaData>>>) =
            upstream.collect(ObserveAssetsFlowCollector(collector))

        private inner class ObserveAssetsFlowCollector(private val downstream: FlowCollector<List<Asset<OfflineContentMetaData>>>) :
            FlowCollector<List<AssetEntity>> {

            override suspend fun emit(value: List<AssetEntity>) {
                // An empty entity list maps to an empty asset list, which is still emitted; a
                // mapping exception propagates to the catch in observeContents.
                downstream.emit(value.map { assetEntityMapper.toDomain(it) })
            }
        }
    }
}
