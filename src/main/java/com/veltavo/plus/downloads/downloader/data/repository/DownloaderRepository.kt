/*
 * Serves download state and offline playback progress for the current profile by joining two
 * sources: the download store's asset lists and the locally persisted progress map. The read
 * methods return cold flows that restart their inner source with transformLatest whenever the
 * active or selected profile changes. Most of them then combine with getProfileDownloadsMap, so a
 * change on either side re-runs the mappers. The suspend writers first switch to the io
 * dispatcher. Those that need a profile look it up and pass a lookup failure through as their own
 * Result.
 */
package com.veltavo.plus.downloads.downloader.data.repository

import arrow.core.Option
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.models.Profile
import com.veltavo.plus.business.profile.data.models.ProfileSelection
import com.veltavo.plus.common.kotlin.flow.accumulateDistinct
import com.veltavo.plus.downloads.downloader.data.DownloadLocalDataSource
import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.DownloadStore
import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadParamsModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadProgress
import com.veltavo.plus.downloads.downloader.data.models.DownloadQuery
import com.veltavo.plus.downloads.downloader.data.repository.imageloader.ImageLoaderMapBuilder
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadProgressMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadStatusMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingContentListMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingContentMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadsByShowMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.DownloadsByShowOrderMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSortingMapper
import com.veltavo.plus.downloads.downloader.data.repository.models.OfflinePlayerProgress
import com.veltavo.plus.downloads.downloader.data.repository.models.ProfilesWithDownloads
import com.veltavo.plus.downloads.downloader.data.repository.models.ShowParam
import com.veltavo.plus.downloads.downloader.domain.models.AssetDownloadRequest
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadError
import com.veltavo.plus.downloads.downloader.domain.models.DownloadFile
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.DownloadingContent
import com.veltavo.plus.downloads.downloader.domain.models.ProfileDownload
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadProgressRepository
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own. Every field is a collaborator, so each call builds its flows
 * afresh and calls share only what the injected sources share.
 */
internal class DownloaderRepository(
    private val assetManagerDataSource: DownloadStore,
    private val profilePersistentDataSource: ProfileApi,
    private val offlinePlayerProgressMapper: DownloadItemMapper,
    private val progressPersistenceDataSource: DownloadLocalDataSource,
    private val downloadingContentMapper: DownloadingContentMapper,
    private val downloadingContentListMapper: DownloadingContentListMapper,
    private val profileDownloadsSortingMapper: ProfileDownloadsSortingMapper,
    private val failedDownloadsMapper: DownloadStatusMapper,
    private val uniqueFailedDownloadsMapper: DownloadProgressMapper,
    private val downloadsByShowMapper: DownloadsByShowMapper,
    private val downloadsByShowOrderMapper: DownloadsByShowOrderMapper,
    private val imageLoaderMapBuilder: ImageLoaderMapBuilder,
    private val dispatcherProvider: DispatcherProvider,
    private val downloadProgressSource: DownloadProgressSource
) : DownloadRepository, DownloadProgressRepository {

    /**
     * Starts the file's download for the active profile (its owner), with the file's metadata kept
     * with it, and follows it: each state the download manager reports, as the downloads list maps it. A failed profile lookup ends the flow
     * with that error, and nothing is started.
     */
    override fun observeDownloadProgress(downloadFile: DownloadFile): Flow<DownloadItem> = flow {
        val profile = profilePersistentDataSource.fetchActiveProfile().getOrThrow()
        val contentId = downloadFile.contentId
        // The source's items are forwarded until it completes. The map after the builder turns
        // each one into a DownloadItem.
        emitAll(
            downloadProgressSource.observeProgress(
                DownloadParamsModel(contentId, profile.profileId, downloadingContentMapper.mapAsset(downloadFile))
            )
        )
    }.map { downloadingContentMapper.mapEpisode(it).download }
        .flowOn(dispatcherProvider.io())

    /** The store's cancel: every asset of that content goes; with no download manager yet there is nothing to cancel. */
    override suspend fun cancelDownload(uniqueId: String): Result<Unit> =
        withContext(dispatcherProvider.io()) { assetManagerDataSource.cancelDownload(uniqueId) }

    /**
     * The steps run in a fixed order: the cached image entry goes first, then the saved progress,
     * then the store's copy. Only the store's Result is returned, so an outcome of the first two
     * steps does not reach the caller.
     */
    override suspend fun removeDownload(downloadId: String): Result<Unit> =
        withContext(dispatcherProvider.io()) {
            imageLoaderMapBuilder.remove(downloadId = downloadId)

            progressPersistenceDataSource.deleteDownload(downloadId)

            assetManagerDataSource.removeDownload(downloadId)
        }

    /**
     * Builds the same sorted per-profile list as getAllDownloads, then narrows it with the two
     * failure mappers before flattening it into single episodes.
     */
    override fun observeActiveDownloads(): Flow<DownloadEpisode> {
        // The buffer of one lets the sorting and mapping stage compute the next value while the
        // collector is still handling the previous one.
        val flow = profilePersistentDataSource.getActiveProfileFlow()
            .transformLatest { emitAll(mapProfileDownloads(it)) }
            .combine(getProfileDownloadsMap()) { k, v ->
                profileDownloadsSortingMapper.map(k to v)
            }.map { failedDownloadsMapper.map(it) }
            .map { uniqueFailedDownloadsMapper.map(it) }
            .buffer(1)

        // Each collection that accumulateDistinct emits is unpacked by flatMapMerge, so collectors
        // receive DownloadEpisode values one by one rather than whole lists.
        return flow
            .accumulateDistinct()
            .flatMapMerge { it.asFlow() }
            .flowOn(dispatcherProvider.io())
    }

    /**
     * The asset list is keyed by the request's user id, while the progress map follows the
     * selected profile. A new value is produced whenever either one emits.
     */
    override fun observeDownload(downloadsByShowRequest: AssetDownloadRequest): Flow<Option<DownloadError>> =
        assetManagerDataSource.observeDownloadsForUser(downloadsByShowRequest.userId)
            .combine(getProfileDownloadsMap()) { downloadingList, downloadingProgressMap ->
                downloadingContentListMapper.map(downloadingList to downloadingProgressMap)
            }
            .map {
                // Narrows the mapped content to the requested show. The next step orders the
                // result, and the final value is an optional error rather than a list.
                downloadsByShowMapper.map(
                    ShowParam(
                        showId = downloadsByShowRequest.showId,
                        offlineContent = it
                    )
                )
            }
            .map { downloadsByShowOrderMapper.map(it) }
            .flowOn(dispatcherProvider.io())

    /**
     * Emits only after the store has emitted for the current profiles and the progress map has
     * emitted once, since combine waits for both. A profile switch drops the previous profile's
     * store subscription.
     */
    override fun getAllDownloads(): Flow<List<ProfileDownload>> =
        profilePersistentDataSource.getActiveProfileFlow()
            .transformLatest { emitAll(mapProfileDownloads(it)) }
            .combine(getProfileDownloadsMap()) { k, v -> profileDownloadsSortingMapper.map(k to v) }
            .flowOn(dispatcherProvider.io())

    /**
     * The progress value is stored as given, with no range check. For example, asset "a1" with
     * progress 42000 is saved under the active profile's user and profile ids.
     */
    override suspend fun updateProgress(assetId: String, progress: Long): Result<Unit> =
        withContext(dispatcherProvider.io()) {
            // On success the Result of saveDownload becomes the method's Result. On failure the
            // lookup's exception is returned unchanged and nothing is written.
            profilePersistentDataSource.fetchActiveProfile()
                .fold(
                    onSuccess = { profile ->
                        progressPersistenceDataSource.saveDownload(
                            offlinePlayerProgressMapper.map(
                                OfflinePlayerProgress(
                                    userId = profile.userId,
                                    profileId = profile.profileId,
                                    assetId = assetId,
                                    progress = progress
                                )
                            )
                        )
                    },
                    onFailure = { Result.failure(it) }
                )
        }

    /**
     * Looks up the active profile and returns the Result of insertProgress for that user, profile
     * and asset. No size is computed here.
     */
    override suspend fun getDownloadSize(assetId: String): Result<Long> =
        withContext(dispatcherProvider.io()) {
            val activeProfileResult = profilePersistentDataSource.fetchActiveProfile()
            // A failed lookup skips insertProgress and returns the same failure.
            activeProfileResult.fold(
                onSuccess = { profile ->
                    progressPersistenceDataSource.insertProgress(
                        profile.userId,
                        profile.profileId,
                        assetId
                    )
                },
                onFailure = { Result.failure(it) }
            )
        }

    /**
     * A change of selected profile cancels the previous store query and starts one for the new
     * user and profile with the same content id.
     */
    override fun observeDownloadStatus(contentId: String): Flow<Option<DownloadingContent>> =
        profilePersistentDataSource.getSelectedProfileFlow().transformLatest { userSelection ->
            emitAll(
                assetManagerDataSource.observeDownload(
                    DownloadQuery(
                        userId = userSelection.userId,
                        profileId = userSelection.profileId,
                        id = contentId
                    )
                )
            )
        }
            .combine(getProfileDownloadsMap()) { downloadAsset, downloadProgressMap ->
                downloadAsset.map { asset ->
                    val downloadingProgressWithUser =
                        downloadProgressMap[asset.id]
                    // An empty Option stays empty. A present asset is paired with its progress
                    // entry, which is null when nothing is saved under the asset's id.
                    downloadingContentMapper.map(
                        asset to downloadingProgressWithUser
                    )
                }
            }
            .flowOn(dispatcherProvider.io())

    /**
     * Turns either kind of selection into a list of profiles, so the store is queried with every
     * selected profile id at once.
     */
    private fun mapProfileDownloads(profileSelection: ProfileSelection): Flow<ProfilesWithDownloads> {
        val profiles = when (profileSelection) {
            is ProfileSelection.Single -> listOf(profileSelection.profile)
            is ProfileSelection.Multiple -> profileSelection.profiles
        }

        // flowOf emits the profile list only once, so each later emission comes from the store's
        // map. Every one of those emissions is paired with that same list.
        return flowOf(profiles)
            .combine(
                flow = assetManagerDataSource.observeDownloadsByIds(profiles.map { it.profileId }),
                transform = { userItems: List<Profile>, downloads: Map<String, List<DownloadAssetModel>> ->
                    ProfilesWithDownloads(userItems, downloads)
                }
            )
    }

    /**
     * Returns a new flow on each call, so every caller opens its own subscription. The progress
     * map it yields is looked up by asset id.
     */
    private fun getProfileDownloadsMap(): Flow<Map<String, DownloadProgress>> =
        profilePersistentDataSource.getSelectedProfileFlow()
            .transformLatest { userSelection ->
                emitAll(
                    progressPersistenceDataSource.get(
                        userSelection.userId,
                        userSelection.profileId
                    )
                )
            }
}
