/*
 * Declares the client's whole contract with the remote API: obtaining and refreshing tokens,
 * profiles, offerings, subscriptions, playback, collections, routes, pages, videos, and
 * watch-state updates. Results come in four shapes. RxJava Single gives one value or an error, and
 * Completable gives only success or an error. Flowable can emit more than once. Suspend functions
 * return directly or throw inside a coroutine. getFeatureConfig, getBaseUrl and deleteSession
 * return plainly, so callers must use whichever style each member declares.
 */
package com.veltavo.sonicclient.api

import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPaymentStatus
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.STerritoryPicker
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.sonicclient.model.SonicFeatureConfig
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Flowable

import retrofit2.Response

interface SonicService {

    /**
     * Six fields have no default and must be given at construction. As a data class, equal field
     * values compare equal, and copy(uat = true) changes one field and keeps the rest.
     */
    data class Params(
        val product: String = "",
        val sonicRealm: String = "",
        val clientId: String,
        val appName: String,
        val appVersionName: String,
        val deviceId: String,
        val configName: String,
        val userAgent: String = "",
        val osName: String,
        val brandId: String = "",
        val homeTerritoryHint: String = "",
        val uat: Boolean = false
    )

    // Token
    fun getAnonymousToken(): Single<SToken>

    /**
     * The credentials arrive as one already-encoded string, and sonicParams and deviceInfo are
     * plain strings, so the caller prepares all three before calling.
     */
    fun loginWithCredentials(
        base64EncodedCredentials: String,
        arkoseToken: String,
        sonicParams: String,
        deviceInfo: String
    ): Single<SToken>

    fun refreshToken(): Single<SToken>

    fun updateConsent(
        profileId: String,
        consentOptions: List<SConsent.SConsentOption>
    ): Single<SConsent>

    fun getTerms(territory: String): Single<List<STerm>>

    // Profiles
    fun updateProfile(profile: SProfile): Single<SProfile>

    fun getAvatars(): Single<List<SAvatar>>

    /**
     * Completable carries no value, so the caller learns only that the deletion finished or
     * failed.
     */
    fun deleteProfile(id: String): Completable

    fun getSupportedLanguages(): Single<List<SLanguageTag>>

    // Offerings
    fun getProducts(
        product: String,
        territory: String,
        includeFree: Boolean?
    ): Single<List<SProduct>>

    /**
     * Being suspend, it must be called from a coroutine and reports failure by throwing rather
     * than through an error callback.
     */
    suspend fun getTerritoryPicker(): STerritoryPicker


    // Subscriptions
    fun getSubscriptions(): Single<List<SSubscription>>

    /**
     * Creating needs a payment id and an idempotency key, while updateSubscription takes only the
     * existing id, product and territory.
     */
    fun createSubscription(
        product: String,
        territoryCode: String,
        paymentId: String,
        idempotencyKey: String
    ): Single<SSubscription>

    fun updateSubscription(
        id: String,
        product: String,
        territory: String
    ): Single<SSubscription>

    fun cancelSubscription(id: String): Completable

    suspend fun getPaymentStatus(): SPaymentStatus

    // Players
    fun getVideoPlayback(playbackInfo: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3>

    /**
     * Flowable may emit more than once, so a caller that needs a single response should take the
     * first item.
     */
    fun getChannelPlayback(playbackInfo: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3>

    // Collections
    fun getCollection(
        collectionId: String,
        playable: Boolean
    ): Flowable<SCollection>

    /**
     * Unlike getCollection's single playable flag, arbitrary string options are passed through as
     * given.
     */
    fun getCollectionWithParams(collectionId: String, options: Map<String, String>): Flowable<SCollection>

    fun getLink(url: String): Single<SLink>

    // Routes
    fun getRoute(
        routeId: String,
        options: Map<String, String>
    ): Single<SRoute>

    // Pages
    fun getPage(pageId: String): Single<SPage>

    fun getConfig(configId: String): Single<SConfig>

    // Videos
    fun getVideo(videoId: String): Flowable<SVideo>

    /**
     * Same id as getVideo, but a Single ends after one value while getVideo's Flowable may keep
     * emitting.
     */
    fun fetchVideo(videoId: String): Single<SVideo>

    /**
     * Returns the first attribute type, while the getUserPlayerAttributes overload with the same
     * parameter returns the V2 type.
     */
    fun getPlayerAttributes(x_disco_profile: String): Flowable<SUserPlayerAttributes>



    fun getChannel(channelId: String): Flowable<SChannel>

    suspend fun getAvatarsSuspend(): List<SAvatar>

    suspend fun getUserSuspend(): SUser

    suspend fun getProfilesSuspend(): List<SProfile>

    suspend fun getProfileSuspend(profileId: String): SProfile

    fun getUserPlayerAttributes(): Flowable<SUserPlayerAttributes>

    /**
     * The overloads differ in both argument and result type: no argument yields
     * SUserPlayerAttributes, a profile header yields SUserPlayerAttributesV2.
     */
    fun getUserPlayerAttributes(x_disco_profile: String): Flowable<SUserPlayerAttributesV2>

    fun updateUserPlayerAttributes(x_disco_profile: String, attributes: SUserPlayerAttributesV2Update): Flowable<SUserPlayerAttributesV2>

    /**
     * Takes an item id in addition to the video and profile ids that addToContinueWatching takes.
     */
    fun addToContinueWatchingItem(itemId: String, videoId: String, profileId: String): Completable

    fun addToContinueWatching(videoId: String, profileId: String): Completable

    /**
     * Returns the raw Retrofit Response, so an HTTP error status does not throw and the caller
     * must check isSuccessful itself.
     */
    suspend fun removeFromContinueWatching(itemId: String): Response<Void>

    fun addFavorite(videoId: String, profileId: String, favoriteId: String): Completable

    /**
     * Removal needs the favorite id together with the video id, mirroring the ids given to
     * addFavorite.
     */
    fun deleteFavorite(favoriteId: String, videoId: String): Completable

    fun addWatchlistItem(
        videoId: String, profileId: String): Completable

    fun getPartnerAttributes(): Flowable<List<SPartnerAttributes>>

    /**
     * reportPlayback takes the same flag and id without a position.
     */
    fun reportPlaybackProgress(isLive: Boolean, id: String, position: Long): Single<SPlaybackReport>

    fun reportPlayback(isLive: Boolean, id: String): Single<SPlaybackReport>

    /**
     * Returns nothing and accepts a null id, so the caller gets no completion or error signal from
     * it.
     */
    fun deleteSession(sessionId: String?)

    fun getVideosPage(pageId: String, pageSize: Int): Single<List<SVideo>>

    fun createProfile(profile: SProfile): Single<SProfile>

    /**
     * Unlike createProfile's full object, each field defaults to null, so postProfile(id, avatarId
     * = "a") passes only the avatar.
     */
    fun postProfile(
        id: String,
        name: String? = null,
        isKids: Boolean? = null,
        avatarId: String? = null,
    ): Single<SProfile>

    suspend fun getSelectedProfileSuspend(): SProfile

    suspend fun getContentRestrictionLevels(): SContentRestrictionLevels

    suspend fun getMarketingRoute(
        routeId: String,
        journeyId: String
    ): SMarketingRoute

    suspend fun getUserEntitlementsSummarySuspend(): SUserEntitlementsSummary

    suspend fun getConfigSuspend(): SConfig

    /**
     * Not suspend and not reactive, so it returns immediately on the calling thread.
     */
    fun getFeatureConfig(): SonicFeatureConfig

    fun getBaseUrl(): String

    suspend fun getCollectionSuspend(collectionId: String, playable: Boolean): SCollection

    suspend fun getBootstrapInfo(): SBootstrapInfo

    /**
     * Takes plain username and password, unlike loginWithCredentials' encoded string, and returns
     * a Flowable instead of a Single.
     */
    fun login2(
        username: String,
        password: String
    ): Flowable<SToken>

    /**
     * optIn defaults to false, so it is false unless the caller passes true.
     */
    fun registerAndLoginArkoseSingle(
        email: String,
        password: String,
        arkoseToken: String,
        deviceInfo: String,
        optIn: Boolean = false
    ): Single<SToken>
}
