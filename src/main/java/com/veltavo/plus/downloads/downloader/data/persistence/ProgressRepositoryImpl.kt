/*
 * Stores download progress through PlaybackProgressDao and converts between DownloadProgress and
 * stored entities with two mappers. Saving, lookup and deletes hand their DAO call to
 * runCatchingSuspend to produce a Result, while get returns a Flow keyed by asset id.
 */
package com.veltavo.plus.downloads.downloader.data.persistence

import com.veltavo.plus.data.transformers.runCatchingSuspend
import com.veltavo.plus.downloads.downloader.data.DownloadLocalDataSource
import com.veltavo.plus.downloads.downloader.data.models.DownloadProgress
import com.veltavo.plus.downloads.downloader.data.persistence.dao.PlaybackProgressDao
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.ProgressEntityMapper
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.ProgressMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ProgressRepositoryImpl(
    private val persistenceDao: PlaybackProgressDao,
    private val entityMapper: ProgressEntityMapper,
    private val progressMapper: ProgressMapper
) : DownloadLocalDataSource {
    override suspend fun saveDownload(progress: DownloadProgress): Result<Unit> {
        // The entity is mapped before the persistence call is wrapped
        val entity = entityMapper(progress)
        return runCatchingSuspend({ persistenceDao.upsert(entity) }) { it }
    }

    /**
     * Each list the DAO flow emits becomes a new map. If two rows share an assetId, associateBy
     * keeps only the last one.
     */
    override fun get(userId: String, profileId: String): Flow<Map<String, DownloadProgress>> =
        persistenceDao.observeByUserAndProfile(userId, profileId).map { entities ->
            entities.map(progressMapper::invoke).associateBy { it.assetId }
        }

    /**
     * This only reads progress for one user, profile and asset. A missing row becomes 0L, so it
     * looks the same as progress stored as zero.
     */
    override suspend fun insertProgress(userId: String, profileId: String, assetId: String): Result<Long> =
        runCatchingSuspend({ persistenceDao.getProgress(userId, profileId, assetId) ?: 0L }) { it }

    override suspend fun deleteDownload(assetId: String): Result<Unit> =
        runCatchingSuspend({ persistenceDao.deleteByAssetId(assetId) }) { it }

    /**
     * This deletes by profile id alone, with no user id filter.
     */
    override suspend fun deleteDownloads(profileId: String): Result<Unit> =
        runCatchingSuspend({ persistenceDao.deleteByProfileId(profileId) }) { it }
}
