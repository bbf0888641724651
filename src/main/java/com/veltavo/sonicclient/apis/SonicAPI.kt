/*
 * Declares the backend endpoints as a Retrofit interface; Retrofit resolves each relative path
 * against the base URL it was built with. Most answers are JSON:API documents, the input type of
 * DocumentTransformer for Rx returns and of CoroutineRunner.execute for suspend ones. Several
 * resources have both forms on the same path, such as configs, collections, users/me and avatars.
 * The route lookup inserts its url with encoded set, so slashes in it stay path separators:
 * "shows/abc" requests routes/shows/abc.
 */
package com.veltavo.sonicclient.apis

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.gson.JsonObject
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackV3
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
import com.veltavo.sonicclient.model.SRegisterPurchase
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SSwitchProfile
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
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The backend's HTTP endpoints, as Retrofit calls. Answers are JSON:API documents.
 */
internal interface SonicAPI {

    // Token and login
    @GET("token")
    fun getToken(
        @HeaderMap headers: Map<String, String>,
        @Query("realm") realm: String,
        @Query("clientId") clientId: String
    ): Single<JSONAPIDocument<SToken>>

    /**
     * The credentials go out as the given JSON object; the Flowable emits the single answer and
     * then completes.
     */
    @POST("login")
    fun login(@Body credentials: JsonObject): Flowable<JSONAPIDocument<SToken>>

    /**
     * The Arkose site key and token travel as headers beside the credentials; registration and
     * password reset send the same pair.
     */
    @POST("login")
    fun loginWithArkose(
        @Header("X-disco-arkose-sitekey") siteKey: String,
        @Header("X-disco-arkose-token") arkoseToken: String,
        @Body credentials: JsonObject
    ): Single<JSONAPIDocument<SToken>>

    /**
     * Sends no body; the answer is still read as a token document.
     */
    @POST("logout")
    fun logout(): Single<JSONAPIDocument<SToken>>

    @POST("registration")
    fun registerAndLoginWithArkose(
        @Header("X-disco-arkose-sitekey") siteKey: String,
        @Header("X-disco-arkose-token") arkoseToken: String,
        @Body registration: JsonObject
    ): Single<JSONAPIDocument<SToken>>

    /**
     * A Completable reports only success or failure of the request; it yields no answer body.
     */
    @POST("users/password/reset")
    fun resetPasswordWithArkose(
        @Header("X-disco-arkose-sitekey") siteKey: String,
        @Header("X-disco-arkose-token") arkoseToken: String,
        @Body username: JsonObject
    ): Completable

    // Bootstrap and config
    @GET("bootstrapInfo")
    suspend fun getBootstrapInfo(): JSONAPIDocument<SBootstrapInfo>

    @GET("configs/{alias}")
    fun getConfig(@Path("alias") alias: String): Single<JSONAPIDocument<SConfig>>

    /**
     * Same path as getConfig; the suspend form returns the document directly and throws on an HTTP
     * error instead of signalling it through a stream.
     */
    @GET("configs/{alias}")
    suspend fun getConfigSuspend(@Path("alias") alias: String): JSONAPIDocument<SConfig>

    // Routes, pages, links
    @GET("routes/{url}")
    fun getRouteByProvidedUrl(
        @Path(value = "url", encoded = true) url: String,
        @QueryMap params: Map<String, String>
    ): Single<JSONAPIDocument<SRoute>>

    /**
     * The alias is escaped as a single path segment, unlike the route lookup's url.
     */
    @GET("pages/{alias}")
    fun getPageByAlias(@Path("alias") alias: String): Single<JSONAPIDocument<SPage>>

    @GET("links/{alias}")
    fun getLink(@Path("alias") alias: String): Single<JSONAPIDocument<SLink>>

    // Collections
    @GET("collections/{id}")
    fun getCollection(@Path("id") id: String): Flowable<JSONAPIDocument<SCollection>>

    /**
     * Suspend twin of getCollection.
     */
    @GET("collections/{id}")
    suspend fun getCollectionSuspend(@Path("id") id: String): JSONAPIDocument<SCollection>

    /**
     * Same path as getCollection; each map entry becomes one query parameter, so an empty map
     * requests the same URL as getCollection.
     */
    @GET("collections/{id}")
    fun getCollectionByFilters(
        @Path("id") id: String,
        @QueryMap params: Map<String, String>
    ): Flowable<JSONAPIDocument<SCollection>>

    // Videos and channels
    @GET("videos/{id}")
    fun getVideo(@Path("id") id: String, @Query("include") include: String): Flowable<JSONAPIDocument<SVideo>>

    /**
     * Looks up a show's active video by showAltId; include is the JSON:API list of related
     * resources to embed in the answer.
     */
    @GET("shows/{showAltId}/activeVideo")
    fun getActiveVideoForShow(
        @Path("showAltId") showAltId: String,
        @Query("include") include: String
    ): Single<JSONAPIDocument<SVideo>>

    /**
     * pageNumber picks which page of the next-videos list comes back; the answer is a list
     * document.
     */
    @GET("videos/{id}/next")
    fun getNextVideos(
        @Path("id") videoId: String,
        @Query("sort") sort: String,
        @Query("page[number]") pageNumber: Int
    ): Single<JSONAPIDocument<List<SVideo>>>

    @GET("channels/{id}")
    fun getChannel(@Path("id") id: String): Flowable<JSONAPIDocument<SChannel>>

    // Playback
    @POST("playback/videoPlaybackInfo")
    fun postPlaybackInfoV3(@Body info: SVideoPlaybackInfo): Flowable<JSONAPIDocument<SVideoPlaybackV3>>

    /**
     * The answer is read into SChannelPlaybackV3, whose exception field the JSON mapping ignores,
     * so it stays null here.
     */
    @POST("playback/channelPlaybackInfo")
    fun postChannelPlaybackInfoV3(@Body info: SChannelPlaybackInfo): Flowable<JSONAPIDocument<SChannelPlaybackV3>>

    /**
     * Playback reports are typed as SPlaybackReport itself rather than a document, so they fit
     * ErrorTransformer but not DocumentTransformer; positionMs is sent unchanged as the position
     * query value.
     */
    @POST("playback/report/video/{id}")
    fun postVideoPlaybackReport(@Path("id") videoId: String, @Query("position") positionMs: Long): Single<SPlaybackReport>

    /**
     * The PUT counterpart of the same report path, with the same parameters.
     */
    @PUT("playback/report/video/{id}")
    fun putVideoPlaybackReport(@Path("id") videoId: String, @Query("position") positionMs: Long): Single<SPlaybackReport>

    /**
     * Channel reports carry no position, only the channel id.
     */
    @POST("playback/report/channel/{id}")
    fun postChannelPlaybackReport(@Path("id") channelId: String): Single<SPlaybackReport>

    @PUT("playback/report/channel/{id}")
    fun putChannelPlaybackReport(@Path("id") channelId: String): Single<SPlaybackReport>

    // User
    @GET("users/me")
    fun getMe(): Flowable<JSONAPIDocument<SUser>>

    /**
     * Suspend twin of getMe.
     */
    @GET("users/me")
    suspend fun getMeSuspend(): JSONAPIDocument<SUser>

    /**
     * Only success or failure comes back; the new password is carried in the JSON body.
     */
    @POST("users/me/password")
    fun changePassword(@Body change: JsonObject): Completable

    @POST("users/me/username")
    fun changeUsername(@Body change: JsonObject): Completable

    @GET("users/me/partnerAttributes")
    fun getUserPartnerAttributes(): Flowable<JSONAPIDocument<List<SPartnerAttributes>>>

    /**
     * Without a namespace the whole attributes resource is read as SUserPlayerAttributes; the
     * overload with a namespace reads one namespace as SUserPlayerAttributesV2.
     */
    @GET("users/me/playerAttributes")
    fun getUserPlayerAttributes(): Flowable<JSONAPIDocument<SUserPlayerAttributes>>

    /**
     * The body is a whole JSON:API document, so the caller wraps the attributes before sending.
     */
    @PUT("users/me/playerAttributes")
    fun putUserPlayerAttributes(
        @Body attributes: JSONAPIDocument<SUserPlayerAttributes>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributes>>

    @GET("users/me/playerAttributes/{namespace}")
    fun getUserPlayerAttributes(@Path("namespace") namespace: String): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    @PUT("users/me/playerAttributes/{namespace}")
    fun putUserPlayerAttributes(
        @Path("namespace") namespace: String,
        @Body attributes: JSONAPIDocument<SUserPlayerAttributesV2>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    /**
     * The body type differs from the answer type; which class reads the answer depends on the
     * order in ConverterClassesProvider.
     */
    @PATCH("users/me/playerAttributes/{namespace}")
    fun patchUserPlayerAttributes(
        @Path("namespace") namespace: String,
        @Body attributes: JSONAPIDocument<SUserPlayerAttributesV2Update>
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>>

    @GET("users/me/entitlementsSummary")
    suspend fun getUserEntitlementsSummarySuspend(): JSONAPIDocument<SUserEntitlementsSummary>

    // Profiles
    @GET("users/me/profiles")
    suspend fun getProfilesSuspend(): JSONAPIDocument<List<SProfile>>

    @GET("users/me/profiles/{id}")
    suspend fun getProfileSuspend(@Path("id") id: String): JSONAPIDocument<SProfile>

    /**
     * A fixed path segment, so no id is needed; getProfileSuspend called with the id "selected"
     * would request the same URL.
     */
    @GET("users/me/profiles/selected")
    suspend fun getSelectedProfileSuspend(): JSONAPIDocument<SProfile>

    /**
     * The profile body is an untyped JSON object, so its fields are not checked on this side.
     */
    @POST("users/me/profiles")
    fun postProfile(@Body profile: JsonObject): Single<JSONAPIDocument<SProfile>>

    @PATCH("users/me/profiles/{id}")
    fun patchProfile(@Path("id") id: String, @Body profile: JsonObject): Single<JSONAPIDocument<SProfile>>

    /**
     * Deletion reports only success or failure.
     */
    @DELETE("users/me/profiles/{id}")
    fun deleteProfile(@Path("id") id: String): Completable

    /**
     * The switch request uses the typed SSwitchProfile body and returns no data.
     */
    @POST("users/me/profiles/switch")
    fun switchProfile(@Body switch: SSwitchProfile): Completable

    @GET("avatars")
    fun getAvatars(): Single<JSONAPIDocument<List<SAvatar>>>

    /**
     * Suspend twin of getAvatars.
     */
    @GET("avatars")
    suspend fun getAvatarsSuspend(): JSONAPIDocument<List<SAvatar>>

    @GET("contentRestrictionLevels")
    suspend fun getContentRestrictionLevels(): JSONAPIDocument<SContentRestrictionLevels>

    @GET("languageTags")
    fun getSupportedLanguages(): Single<JSONAPIDocument<List<SLanguageTag>>>

    // Terms and consents
    @GET("terms")
    fun getTerms(@Query("filter") filter: String): Single<JSONAPIDocument<List<STerm>>>

    /**
     * The consent body is an untyped JSON object; the answer is read as a single SConsent.
     */
    @POST("consents")
    fun updateConsents(@Body consent: JsonObject): Single<JSONAPIDocument<SConsent>>

    // My list and continue watching
    @POST("favorites/{type}/{id}")
    fun postFavorite(@Path("type") type: String, @Path("id") id: String): Completable

    /**
     * Same path as postFavorite; the HTTP method alone decides between adding and removing, and
     * type and id each fill one escaped path segment.
     */
    @DELETE("favorites/{type}/{id}")
    fun deleteFavorite(@Path("type") type: String, @Path("id") id: String): Completable

    /**
     * Returning the raw Response means Retrofit does not throw on an HTTP error status, so the
     * caller must check isSuccessful; Void means no body is converted.
     */
    @DELETE("continueWatching/{id}")
    suspend fun removeFromContinueWatching(@Path("id") id: String): Response<Void>

    // Offerings and subscriptions
    @GET("products")
    fun getProducts(
        @Query("group") group: String,
        @Query("attributeValues") attributeValues: String,
        @Query("forceFresh") forceFresh: Boolean?
    ): Single<JSONAPIDocument<List<SProduct>>>

    @GET("territoryPicker")
    suspend fun getTerritoryPicker(): JSONAPIDocument<STerritoryPicker>

    @GET("subscriptions")
    fun getSubscriptionList(): Single<JSONAPIDocument<List<SSubscription>>>

    /**
     * The purchase goes out wrapped in a JSON:API document and the answer is read as an
     * SSubscription.
     */
    @POST("subscriptions/purchase")
    fun registerPurchase(@Body purchase: JSONAPIDocument<SRegisterPurchase>): Single<JSONAPIDocument<SSubscription>>

    @GET("paymentStatus")
    suspend fun getPaymentStatus(): JSONAPIDocument<SPaymentStatus>

    /**
     * alias fills the path and filter is sent as the filter query value as given.
     */
    @GET("marketingRoutes/{alias}")
    suspend fun getSubscriptionJourney(
        @Path("alias") alias: String,
        @Query("filter") filter: String
    ): JSONAPIDocument<SMarketingRoute>
}
