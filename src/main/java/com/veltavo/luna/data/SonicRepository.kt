package com.veltavo.luna.data

import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response

/**
 * The SDK's one way to the backend: every use case reaches the Sonic client created for the current
 * realm through here, and reads the session token from the handler the client writes it to.
 */
class SonicRepository(
    private val sonicClientProvider: SonicClientProvider,
    private val tokenHandler: TokenHandler
) {
    /** Looked up on each call, so a realm initialised later is used by every use case. */
    private val service: SonicService
        get() = sonicClientProvider.getSonicService()

    fun getAccessToken(): String? = tokenHandler.token

    fun getBaseUrl(): String = service.getBaseUrl()

    fun getConfig(alias: String): Single<SConfig> = service.getConfig(alias)

    fun getLink(alias: String): Single<SLink> = service.getLink(alias)

    fun getVideo(videoId: String): Flowable<SVideo> = service.getVideo(videoId)

    fun getChannel(channelId: String): Flowable<SChannel> = service.getChannel(channelId)

    /** A collection by its id or alias, with all its items (not only playable ones). */
    fun getCollection(collectionId: String): Flowable<SCollection> = service.getCollection(collectionId, false)

    fun getCollectionWithFilters(collectionId: String, filters: Map<String, String>): Flowable<SCollection> =
        service.getCollectionWithParams(collectionId, filters)

    fun deleteProfile(profileId: String): Completable = service.deleteProfile(profileId)

    suspend fun removeFromContinueWatching(id: String): Response<Void> = service.removeFromContinueWatching(id)

    suspend fun getContentRestrictionLevels(): SContentRestrictionLevels = service.getContentRestrictionLevels()
}
