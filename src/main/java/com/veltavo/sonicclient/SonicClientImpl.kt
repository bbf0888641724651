/*
 * Implements the Sonic service client on top of a Retrofit-generated SonicAPI. Rx methods compose
 * each call with the shared SonicRequestTransformer, and suspend methods pass theirs through
 * CoroutineRunner; both are built from the same HeaderHandler and SonicMetaPayload. Responses from
 * token-producing calls (anonymous token, credential or purchase login, registration,
 * refreshToken) go through storeUserToken, which hands the token string to the TokenHandler. The
 * same TokenHandler and the shared SonicFeatureConfig are given to SonicInterceptor. Instances are
 * built only through the companion's create, since the constructor is private.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.apis.SonicAPI
import com.veltavo.sonicclient.handlers.HeaderHandler
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.sonicclient.handlers.TokenHandler
import com.veltavo.sonicclient.headers.SonicHeaders
import com.veltavo.sonicclient.interceptors.SonicInterceptor
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SInAppPurchase
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPaymentInfo
import com.veltavo.sonicclient.model.SPaymentStatus
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SProviderSpecificData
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
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.sonicclient.model.SonicFeatureConfig
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import okhttp3.Interceptor
import retrofit2.Response

/**
 * Holds no mutable state of its own beyond lazily built objects; the token lives in tokenHandler,
 * and sonicLog, baseUrl, realm and plugins are forwarded to BaseSonicClient.
 */
internal class SonicClientImpl private constructor(
    sonicLog: SonicLog,
    baseUrl: String,
    private val tokenHandler: TokenHandler,
    metaHandler: SonicMetaHandler,
    private val params: SonicService.Params,
    realm: String?,
    plugins: Boolean
) : BaseSonicClient(sonicLog, baseUrl, realm, plugins), SonicService {

    /**
     * Computed once per instance and returned unchanged by getConverterClasses.
     */
    private val converterClasses = ConverterClassesProvider.provideConvertersClasses()

    /**
     * Must stay declared above interceptors: Kotlin runs property initializers in declaration
     * order, so moving it below would hand SonicInterceptor a not-yet-initialized value.
     */
    private val featureConfig: SonicFeatureConfig = SonicFeatureConfig()

    /**
     * A fixed one-element list, returned as-is by getInterceptors.
     */
    private val interceptors: List<Interceptor> = listOf(
        SonicInterceptor(params, featureConfig, tokenHandler, sonicLog)
    )

    /**
     * Retrofit and the API proxy are created on the first access of api, not during construction,
     * and then reused by every later call.
     */
    private val apiLazy = lazy { getRetrofit().create(SonicAPI::class.java) }

    private val headerHandler: HeaderHandler = HeaderHandler(sonicLog)
    /**
     * Built from params on first use of headers; only getAnonymousToken reads it here.
     */
    private val headersLazy = lazy { SonicHeaders(params) }

    private val sonicMetaHandler: SonicMetaPayload = SonicMetaPayload(metaHandler)
    /**
     * Provides the two Rx transformers: jsonApiDocumentTransformer for calls returning a JSON:API
     * document and errorHandlerTransformer for calls returning a plain Completable, Single or
     * Flowable.
     */
    private val sonicTransformer: SonicRequestTransformer = SonicRequestTransformer(headerHandler, sonicMetaHandler)

    /**
     * Logs, then passes token.token to deleteSession, whose only effect is tokenHandler.setToken.
     */
    private val storeUserToken = Consumer<SToken> {
        sonicLog.d(TAG, "Got login token")
        deleteSession(it.token)
    }

    /**
     * Each read goes through the lazy holder, so the first read triggers getRetrofit().
     */
    private val api: SonicAPI get() = apiLazy.value
    private val headers: SonicHeaders get() = headersLazy.value
    /**
     * Suspend methods run their API call inside execute, which works with the same header and meta
     * handlers as the Rx path.
     */
    private val coroutineRunner = CoroutineRunner(headerHandler, sonicMetaHandler)

    /**
     * doOnNext stores every emitted token, so a Flowable emitting twice would overwrite the stored
     * token twice.
     */
    override fun login2(purchaseToken: String, sku: String): Flowable<SToken> =
        api.login(credentials(purchaseToken, sku))
            .compose(sonicTransformer.jsonApiDocumentTransformer())
            .doOnNext(storeUserToken)

    /**
     * For purchaseToken "t" and sku "s" the body is
     * {"credentials":{"provider":"Google","purchaseToken":"t","sku":"s"}}.
     */
    private fun credentials(purchaseToken: String, sku: String) =
        JsonObject().apply {
            addProperty("provider", "Google")
            addProperty("purchaseToken", purchaseToken)
            addProperty("sku", sku)
        }
            .let { credentials -> JsonObject().apply { add("credentials", credentials) } }

    /**
     * Nests the arguments as SRegisterPurchase(SPaymentInfo(SInAppPurchase(...)), SPricePlan with
     * id = pricePlanId) and wraps them in one JSON:API document; nullable arguments are passed
     * through unchanged.
     */
    fun registerPurchase2(
        vendor: String?,
        productId: String?,
        payload: String?,
        pricePlanId: String?,
        providerSpecificData: SProviderSpecificData? = null
    ): Single<SSubscription> =
        api.registerPurchase(JSONAPIDocument(SRegisterPurchase(SPaymentInfo(SInAppPurchase(vendor, productId, payload, providerSpecificData)), SPricePlan().apply { id = pricePlanId })))
            .compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * retry(3) sits after doOnSuccess, so a failure resubscribes the whole chain: at most four
     * token requests, and the token is stored only on the attempt that succeeds.
     */
    override fun getAnonymousToken(): Single<SToken> =
        api
            .getToken(headers.tokenHeaders, params.sonicRealm, params.clientId)
            .compose(sonicTransformer.jsonApiDocumentTransformer())
            .doOnSuccess(storeUserToken)
            .retry(3)

    /**
     * No retry here, unlike getAnonymousToken; a failed login reaches the subscriber at once and
     * leaves the stored token untouched.
     */
    override fun loginWithCredentials(
        arkoseSiteKeyLogin: String,
        arkoseToken: String,
        username: String,
        password: String
    ): Single<SToken> =
        api.loginWithArkose(arkoseSiteKeyLogin, arkoseToken, loginCredentials(username, password))
            .compose(sonicTransformer.jsonApiDocumentTransformer())
            .doOnSuccess(storeUserToken)

    /**
     * Produces {"credentials":{"username":...,"password":...}}, the same wrapping shape as
     * credentials but without a provider field.
     */
    private fun loginCredentials(username: String, password: String) =
        JsonObject().apply {
            addProperty("username", username)
            addProperty("password", password)
        }
            .let { credentials -> JsonObject().apply { add("credentials", credentials) } }

    /**
     * Mutates the caller's update object by setting its id to namespace before wrapping it, so the
     * same namespace appears both in the path and in the document body.
     */
    override fun updateUserPlayerAttributes(
        namespace: String,
        update: SUserPlayerAttributesV2Update
    ): Flowable<SUserPlayerAttributesV2> = update
        .apply { id = namespace }
        .let { JSONAPIDocument(it) }
        .let { document -> patchUserPlayerAttributes(namespace, document) }
        .compose(sonicTransformer.jsonApiDocumentTransformer())

    private fun patchUserPlayerAttributes(
        namespace: String,
        requestAttributes: JSONAPIDocument<SUserPlayerAttributesV2Update>
    ) = api.patchUserPlayerAttributes(namespace, requestAttributes)

    override fun getProducts(group: String, attributeValues: String, forceFresh: Boolean?): Single<List<SProduct>> =
        api
            .getProducts(group = group, attributeValues = attributeValues, forceFresh = forceFresh)
            .compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * params.configName selects the config, unlike getConfig, which takes the alias as an
     * argument.
     */
    override suspend fun getConfigSuspend(): SConfig =
        coroutineRunner.execute { api.getConfigSuspend(params.configName) }

    /**
     * Returns the same instance handed to SonicInterceptor, not a copy.
     */
    override fun getFeatureConfig(): SonicFeatureConfig = featureConfig

    /**
     * The second argument is a fixed comma-separated list of related resource names requested
     * together with the video.
     */
    override fun getVideo(videoId: String): Flowable<SVideo> =
        api
            .getVideo(videoId, "genres,images,show,primaryChannel,primaryChannel.images,contentPackages,tags,taxonomyNodes,ratings,ratings.images,ratingDescriptors")
            .compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * combineLatest emits only after both the playback stream and getVideo have each emitted once,
     * pairing the latest of each. Because playback failures are turned into an item upstream, only
     * a getVideo failure, or a failure inside combining, reaches errorHandlerTransformer as an
     * error.
     */
    override fun getVideoPlayback(playbackInfoRequest: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3> =
        api.postPlaybackInfoV3(playbackInfoRequest)
            .compose(sonicTransformer.jsonApiDocumentTransformer())
            .onErrorResumeNext(::videoPlaybackErrorHandler)
            .let { playback -> Flowable.combineLatest(playback, getVideo(playbackInfoRequest.videoId), ::combineVideoPlayback) }
            .compose(sonicTransformer.errorHandlerTransformer())

    // A failed playback request still emits a playback object carrying the error.
    private fun videoPlaybackErrorHandler(error: Throwable): Flowable<SVideoPlaybackV3> =
        Flowable.just(SVideoPlaybackV3().apply { exception = error as RetrofitException })

    /**
     * Pure pairing with no checks; the playback object may carry an exception set by
     * videoPlaybackErrorHandler.
     */
    private fun combineVideoPlayback(
        playback: SVideoPlaybackV3,
        video: SVideo
    ) =
        SVideoPlaybackResponseV3(playback, video)

    override fun getInterceptors(): List<Interceptor> = interceptors

    /**
     * Despite the name, this sets the token on tokenHandler; storeUserToken calls it with each
     * newly received token.
     */
    override fun deleteSession(token: String?) {
        tokenHandler.setToken(token)
    }

    /**
     * Builds an SSwitchProfile from the three ids and sends it through api.switchProfile.
     */
    override fun addFavorite(userId: String, profileId: String, showId: String): Completable =
        SSwitchProfile(userId, profileId, showId)
            .let { sProfileFavoriteActionObject -> api.switchProfile(sProfileFavoriteActionObject).compose(sonicTransformer.errorHandlerTransformer<Completable>()) }

    override fun getLink(alias: String): Single<SLink> =
        api.getLink(alias).compose(sonicTransformer.jsonApiDocumentTransformer())

    override fun getAvatars(): Single<List<SAvatar>> =
        api.getAvatars().compose(sonicTransformer.jsonApiDocumentTransformer())

    override suspend fun getAvatarsSuspend(): List<SAvatar> =
        coroutineRunner.execute { api.getAvatarsSuspend() }

    override suspend fun getBootstrapInfo(): SBootstrapInfo =
        coroutineRunner.execute { api.getBootstrapInfo() }

    /**
     * Sends a JSON body with currentPassword and password to api.changePassword; the Completable
     * completes or fails with no payload.
     */
    override fun addToContinueWatching(
        currentPassword: String,
        password: String
    ): Completable =
        JsonObject().apply {
            addProperty("currentPassword", currentPassword)
            addProperty("password", password)
        }
            .let { change ->
                api.changePassword(change)
                    .compose(sonicTransformer.errorHandlerTransformer<Completable>())
            }

    /**
     * Sends a PATCH built from the profile's fields via SProfile.toJsonObject, addressed by
     * sProfile.id. updateProfile relies on this after it fills the id from the current user.
     */
    override fun createProfile(sProfile: SProfile): Single<SProfile> =
        SProfile.toJsonObject(
            sProfile.id,
            sProfile.gender,
            sProfile.birthYear,
            sProfile.languages,
            sProfile.profileName,
            sProfile.avatarName,
            sProfile.ageRestricted
        )
            .let { api.patchProfile(sProfile.id ?: "", it).compose(sonicTransformer.jsonApiDocumentTransformer()) }

    /**
     * Only name, avatar, restriction flag and pin go into the body; the server response is
     * returned as the new SProfile.
     */
    override fun postProfile(
        profileName: String,
        avatar: String?,
        isRestricted: Boolean?,
        pin: String?
    ): Single<SProfile> =
        SProfile.toJsonObject(
            profileName = profileName,
            avatarName = avatar,
            ageRestricted = isRestricted,
            pin = pin
        )
            .let { api.postProfile(it).compose(sonicTransformer.jsonApiDocumentTransformer()) }

    override fun getChannel(channelId: String): Flowable<SChannel> =
        api.getChannel(channelId).compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * retry(3) is after the transformer, so a transformed error also triggers resubscription: up
     * to four requests in total.
     */
    override fun getConfig(alias: String): Single<SConfig> =
        api.getConfig(alias).compose(sonicTransformer.jsonApiDocumentTransformer()).retry(3)

    override suspend fun getContentRestrictionLevels(): SContentRestrictionLevels =
        coroutineRunner.execute { api.getContentRestrictionLevels() }

    override suspend fun getPaymentStatus(): SPaymentStatus =
        coroutineRunner.execute { api.getPaymentStatus() }

    override suspend fun getProfileSuspend(id: String): SProfile =
        coroutineRunner.execute { api.getProfileSuspend(id) }

    override suspend fun getProfilesSuspend(): List<SProfile> =
        coroutineRunner.execute { api.getProfilesSuspend() }

    override suspend fun getSelectedProfileSuspend(): SProfile =
        coroutineRunner.execute { api.getSelectedProfileSuspend() }

    override fun getSupportedLanguages(): Single<List<SLanguageTag>> =
        api.getSupportedLanguages().compose(sonicTransformer.jsonApiDocumentTransformer())

    override suspend fun getTerritoryPicker(): STerritoryPicker =
        coroutineRunner.execute { api.getTerritoryPicker() }

    override suspend fun getUserEntitlementsSummarySuspend(): SUserEntitlementsSummary =
        coroutineRunner.execute { api.getUserEntitlementsSummarySuspend() }

    /**
     * Namespace-free variant; getPlayerAttributes builds on it.
     */
    @Deprecated("Use variant with platformId to get all preferences data")
    override fun getUserPlayerAttributes(): Flowable<SUserPlayerAttributes> =
        api.getUserPlayerAttributes().compose(sonicTransformer.jsonApiDocumentTransformer())

    override fun getSubscriptions(): Single<List<SSubscription>> =
        api.getSubscriptionList().compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * Sort order is fixed to "naturalOrder"; only the page number varies between calls.
     */
    override fun getVideosPage(videoId: String, page: Int): Single<List<SVideo>> =
        api
            .getNextVideos(videoId, sort = "naturalOrder", pageNumber = page)
            .compose(sonicTransformer.jsonApiDocumentTransformer())

    override suspend fun getMarketingRoute(alias: String, filter: String): SMarketingRoute =
        coroutineRunner.execute { api.getSubscriptionJourney(alias, filter) }

    /**
     * doOnNext stamps listCollection on every emitted collection, since the flag comes from the
     * caller and not from the response.
     */
    override fun getCollection(
        id: String,
        isList: Boolean
    ): Flowable<SCollection> =
        api
            .getCollection(id)
            .compose(sonicTransformer.jsonApiDocumentTransformer())
            .doOnNext { collection -> applyListFlag(isList, collection) }

    private fun applyListFlag(
        isList: Boolean,
        collection: SCollection
    ) {
        collection.listCollection = isList
    }

    /**
     * The flag is set after execute returns, so a failed call throws before any collection is
     * touched.
     */
    override suspend fun getCollectionSuspend(id: String, isList: Boolean): SCollection =
        coroutineRunner.execute { api.getCollectionSuspend(id) }
            .also { collection -> collection.listCollection = isList }

    override suspend fun getUserSuspend(): SUser =
        coroutineRunner.execute { api.getMeSuspend() }

    /**
     * filters are passed as extra request parameters alongside additionalUrl; an empty map adds
     * none.
     */
    override fun getRoute(
        additionalUrl: String,
        filters: Map<String, String>
    ): Single<SRoute> =
        api.getRouteByProvidedUrl(additionalUrl, params = filters)
            .compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * SConsent.toJsonObject builds the body from termId and the chosen options.
     */
    override fun updateConsent(
        termId: String,
        consentOptions: List<SConsent.SConsentOption>
    ): Single<SConsent> =
        SConsent.toJsonObject(termId, consentOptions)
            .let { body -> api.updateConsents(body).compose(sonicTransformer.jsonApiDocumentTransformer()) }

    /**
     * Mirrors getVideoPlayback: a playback failure becomes an item carrying the exception, and the
     * result is emitted only once getChannel has also emitted.
     */
    override fun getChannelPlayback(playbackInfoRequest: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3> =
        api.postChannelPlaybackInfoV3(playbackInfoRequest)
            .compose(sonicTransformer.jsonApiDocumentTransformer())
            .onErrorResumeNext(::channelPlaybackErrorHandler)
            .let { playback -> Flowable.combineLatest(playback, getChannel(playbackInfoRequest.channelId), ::combineChannelPlayback) }
            .compose(sonicTransformer.errorHandlerTransformer())

    // A failed playback request still emits a playback object carrying the error.
    private fun channelPlaybackErrorHandler(error: Throwable): Flowable<SChannelPlaybackV3> =
        Flowable.just(SChannelPlaybackV3().apply { exception = error as RetrofitException })

    private fun combineChannelPlayback(
        playback: SChannelPlaybackV3,
        channel: SChannel
    ): SChannelPlaybackResponseV3 =
        SChannelPlaybackResponseV3(playback, channel)

    /**
     * Returned raw, with no transformer, so errors reach the subscriber exactly as the API call
     * emits them.
     */
    override fun addWatchlistItem(type: String, id: String): Completable =
        api.postFavorite(type, id)

    /**
     * The call is api.logout, and its retry(3) wraps only the raw call before transformation; the
     * returned token then replaces the stored one.
     */
    override fun refreshToken(): Single<SToken> =
        api.logout()
            .retry(3)
            .compose(sonicTransformer.jsonApiDocumentTransformer())
            .doOnSuccess(storeUserToken)

    override fun getPage(alias: String): Single<SPage> =
        api.getPageByAlias(alias).compose(sonicTransformer.jsonApiDocumentTransformer())

    override fun fetchVideo(showAltId: String): Single<SVideo> =
        api
            .getActiveVideoForShow(
                showAltId,
                "images,taxonomyNodes,taxonomyNodes.images,ratings,ratings.images,ratingDescriptors,ratingDescriptors.images"
            )
            .compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * The log call's result is ignored; firstReport picks POST for the first report and PUT
     * afterwards. retry(3) resubscribes the chosen request, so one report can be sent up to four
     * times.
     */
    override fun reportPlayback(
        firstReport: Boolean,
        channelId: String
    ): Single<SPlaybackReport> =
        getSonicLog().d(TAG, "reportChannelPlaybackPosition, isFirstReport: $firstReport, channelId: $channelId")
            .let { if (firstReport) api.postChannelPlaybackReport(channelId) else api.putChannelPlaybackReport(channelId) }
            .compose(sonicTransformer.errorHandlerTransformer())
            .retry(3)

    override fun getConverterClasses(): Array<Class<*>> = converterClasses

    /**
     * Returned without a transformer, like addWatchlistItem.
     */
    override fun deleteProfile(id: String): Completable = api.deleteProfile(id)

    override suspend fun removeFromContinueWatching(id: String): Response<Void> =
        api.removeFromContinueWatching(id)

    /**
     * Sends only the username, with site key and Arkose token as separate arguments, to
     * api.resetPasswordWithArkose.
     */
    override fun addToContinueWatchingItem(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String
    ): Completable =
        JsonObject()
            .apply { addProperty("username", username) }
            .let { forgotPasswordArkose -> api.resetPasswordWithArkose(siteKeyRegAndPwdReset, arkoseToken, forgotPasswordArkose).compose(sonicTransformer.errorHandlerTransformer<Completable>()) }

    /**
     * Used by updateProfile to learn the selected profile id.
     */
    fun getMeFlowable(): Flowable<SUser> = api.getMe().compose(sonicTransformer.jsonApiDocumentTransformer())

    override fun deleteFavorite(type: String, id: String): Completable =
        api.deleteFavorite(type, id)

    override fun getTerms(filter: String): Single<List<STerm>> =
        api.getTerms(filter).compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * Fetches the old attributes, replaces each emission with a copy built from platformId, and
     * PUTs that copy; the transformer applies to the PUT response, not to the initial fetch.
     */
    @Deprecated("Use variant with platformId to set all preferences data")
    override fun getPlayerAttributes(platformId: String): Flowable<SUserPlayerAttributes> =
        getUserPlayerAttributes()
            .map { attributes -> attributes.copy(platformId) }
            .flatMap { attributes -> api.putUserPlayerAttributes(JSONAPIDocument(attributes)) }
            .compose(sonicTransformer.jsonApiDocumentTransformer())

    override fun getCollectionWithParams(
        collectionId: String,
        filters: Map<String, String>
    ): Flowable<SCollection> =
        api
            .getCollectionByFilters(collectionId, params = filters)
            .compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * Sends a JSON body holding only the username to api.changeUsername.
     */
    override fun cancelSubscription(username: String): Completable =
        JsonObject()
            .apply { addProperty("username", username) }
            .let { change -> api.changeUsername(change).compose(sonicTransformer.errorHandlerTransformer<Completable>()) }

    /**
     * Fixes the vendor to "Google" and passes no provider-specific data.
     */
    override fun updateSubscription(
        purchaseToken: String,
        appId: String,
        pricePlanId: String
    ): Single<SSubscription> =
        registerPurchase2("Google", purchaseToken, appId, pricePlanId)

    /**
     * Fixes the vendor to "Amazon" and carries userId in SProviderSpecificData.
     */
    override fun createSubscription(
        receiptId: String,
        userId: String,
        appId: String,
        pricePlanId: String
    ): Single<SSubscription> =
        registerPurchase2("Amazon", receiptId, appId, pricePlanId, SProviderSpecificData(userId))

    /**
     * Takes the first user emission (firstOrError fails if none arrives) and chains the profile
     * PATCH on it, so two requests run in sequence.
     */
    override fun updateProfile(sProfile: SProfile): Single<SProfile> =
        getMeFlowable()
            .firstOrError()
            .flatMap { myUser ->
                linkProfileToUser(sProfile, myUser)
            }

    /**
     * Returns an error source when the user has no selectedProfileId, because run is only
     * invoked on a non-null value.
     */
    private fun linkProfileToUser(
        sProfileUpdate: SProfile,
        myUser: SUser
    ): SingleSource<SProfile>? =
        myUser.selectedProfileId?.run {
            // sProfileUpdate is mutated in place: its id is overwritten with the user's selected
            // profile id before being sent.
            sProfileUpdate
                .apply { id = myUser.selectedProfileId }
                .let(::createProfile)
        } ?: Single.error(IllegalStateException("User has no selected profile id"))

    override fun getPartnerAttributes(): Flowable<List<SPartnerAttributes>> =
        api.getUserPartnerAttributes().compose(sonicTransformer.jsonApiDocumentTransformer())

    /**
     * Sends password, username and addProvider = subscribe in one body, and stores the returned
     * token as login calls do.
     */
    override fun registerAndLoginArkoseSingle(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String,
        password: String,
        subscribe: Boolean
    ): Single<SToken> =
        JsonObject()
            .apply {
                addProperty("password", password)
                addProperty("username", username)
                addProperty("addProvider", subscribe)
            }
            .let { registrationWithArkose ->
                api.registerAndLoginWithArkose(siteKeyRegAndPwdReset, arkoseToken, registrationWithArkose)
                    .compose(sonicTransformer.jsonApiDocumentTransformer())
                    .doOnSuccess(storeUserToken)
            }

    /**
     * Same POST-then-PUT scheme as reportPlayback, with the position in milliseconds sent each
     * time; retries can repeat a report up to three extra times.
     */
    override fun reportPlaybackProgress(
        firstReport: Boolean,
        videoId: String,
        positionMs: Long
    ): Single<SPlaybackReport> =
        getSonicLog()
            .d(
                TAG,
                "reportVideoPlaybackPosition, isFirstReport: $firstReport, positionMs: $positionMs, videoId: $videoId"
            )
            .let {
                if (firstReport) api.postVideoPlaybackReport(videoId, positionMs) else api.putVideoPlaybackReport(
                    videoId,
                    positionMs
                )
            }
            .compose(sonicTransformer.errorHandlerTransformer())
            .retry(3)

    /**
     * onErrorResumeNext sits before the transformer, so a recovered response is unwrapped by the
     * same transformer as a normal one.
     */
    override fun getUserPlayerAttributes(namespace: String): Flowable<SUserPlayerAttributesV2> =
        api
            .getUserPlayerAttributes(namespace)
            .onErrorResumeNext { error: Throwable -> recoverUserPlayerAttributes(namespace, error) }
            .compose(sonicTransformer.jsonApiDocumentTransformer())

    // Creates empty attributes for the namespace when the server has none yet (HTTP 404).
    private fun recoverUserPlayerAttributes(
        namespace: String,
        error: Throwable
    ): Flowable<JSONAPIDocument<SUserPlayerAttributesV2>> = if (error is RetrofitException && error.httpStatusCode == 404)
        /**
         * Example: a 404 for namespace "n" issues a PUT of empty attributes with id "n", and that
         * response replaces the failed fetch; any other error is re-emitted unchanged.
         */
        SUserPlayerAttributesV2()
            .apply { id = namespace }
            .let { attributes -> putUserPlayerAttributesV2(namespace, attributes) }
    else
        Flowable.error { error }

    private fun putUserPlayerAttributesV2(
        namespace: String,
        sUserPlayerAttributesV2: SUserPlayerAttributesV2
    ) = api.putUserPlayerAttributes(namespace, JSONAPIDocument(sUserPlayerAttributesV2))

    companion object {
        private val TAG = SonicClientImpl::class.java.simpleName

        // A null sonicLog falls back to DefaultSonicLog, and isVerbose is forwarded as the base
        // class's plugins argument.
        fun create(
            isVerbose: Boolean,
            baseUrl: String,
            tokenHandler: TokenHandler,
            sonicMetaHandler: SonicMetaHandler,
            sonicLog: SonicLog?,
            params: SonicService.Params,
            realm: String?
        ): SonicClientImpl =
            SonicClientImpl(sonicLog ?: DefaultSonicLog, baseUrl, tokenHandler, sonicMetaHandler, params, realm, isVerbose)
    }
}
