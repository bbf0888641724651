package com.veltavo.luna.data

import com.google.gson.Gson
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.luna.data.mappers.SonicInitParams
import com.veltavo.luna.data.contentresolver.ResolverDelegate
import com.veltavo.luna.domain.repository.AccountRemoteRepository
import com.veltavo.luna.data.repository.mappers.SUserToUserMapper
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.model.SPartnerAttribute
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.sonicclient.api.SonicService
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.Response

/**
 * The SDK's one way to the backend: every use case reaches the Sonic client created for the current
 * realm through here, and reads the session token from the handler the client writes it to.
 */
class SonicRepository(
    private val sonicClientProvider: SonicClientProvider,
    private val tokenHandler: TokenHandler,
    private val sonicMetaHandler: SonicMetaHandler = SonicMetaHandler(),
) : AccountRemoteRepository, ResolverDelegate {
    /** Looked up on each call, so a realm initialised later is used by every use case. */
    private val service: SonicService
        get() = sonicClientProvider.getSonicService()

    /**
     * Creates the Sonic client for a realm [alias] from the app's init parameters, with the config
     * [config]; then, unless a token is already held (a signed-in user's), fetches an anonymous one.
     */
    fun initializeRealm(alias: String, config: String, queryParams: SonicInitParams): Completable =
        initialize(queryParams, config, alias)

    /** As [initializeRealm], for a brand served on its own base url. */
    fun initializeBrand(config: String, queryParams: SonicInitParams): Completable =
        initialize(queryParams, config, null)

    private fun initialize(queryParams: SonicInitParams, config: String, realm: String?): Completable = Completable.defer {
        val client = sonicClientProvider.init(
            false, queryParams.baseUrl, tokenHandler, sonicMetaHandler, null, queryParams.params.copy(configName = config), realm,
        )
        if (tokenHandler.token.isNullOrBlank()) client.getAnonymousToken().ignoreElement() else Completable.complete()
    }

    fun getAccessToken(): String? = tokenHandler.token

    fun getBaseUrl(): String = service.getBaseUrl()

    fun getConfig(alias: String): Single<SConfig> = service.getConfig(alias)

    fun getLink(alias: String): Single<SLink> = service.getLink(alias)

    fun getVideo(videoId: String): Flowable<SVideo> = service.getVideo(videoId)

    fun getSupportedLanguages(): Single<List<SLanguageTag>> = service.getSupportedLanguages()

    /** Adds the item of the favourites kind [type] ("shows", "videos") with [id] to the user's favourites. */
    fun addFavorite(type: String, id: String): Completable = service.addWatchlistItem(type, id)

    fun deleteFavorite(type: String, id: String): Completable = service.deleteFavorite(type, id)

    /** Signs in with a store purchase (its token and product); the client keeps the token it answers. */
    fun restorePurchase(sku: String, purchaseToken: String): Flowable<SToken> = service.login2(purchaseToken, sku)

    /** The app's configuration of the realm (the config alias the client was initialised with). */
    fun getPlusConfig(): Single<Config> =
        rxSingle { service.getConfigSuspend() }.map { Gson().fromJson(it.config ?: "{}", Config::class.java) }

    /** The collection that lists the items of the app's bottom navigation, by its alias. */
    fun getBottomNavItems(alias: String): Flowable<SCollection> = service.getCollection(alias, false)

    /** The route of a url (without its leading slash), with the page it leads to. */
    fun getRoute(url: String, params: Map<String, String>): Single<SRoute> = service.getRoute(url, params)

    /** The terms the user accepts, for a language (all when none is given). */
    fun getTerms(languageCode: String?): Single<List<STerm>> = service.getTerms(languageCode.orEmpty())

    /** Sends the user's answers to the options of the term [termId]; the backend hands back the kept consent. */
    fun updateConsents(termId: String, consentOptions: List<SConsent.SConsentOption>): Single<SConsent> =
        service.updateConsent(termId, consentOptions)

    /** The video a show plays now, by the show's alternate id. */
    fun getShowAltId(showAltId: String): Single<SVideo> = service.fetchVideo(showAltId)

    fun getChannel(channelId: String): Flowable<SChannel> = service.getChannel(channelId)

    /** A collection by its id or alias, with all its items (not only playable ones). */
    fun getCollection(collectionId: String): Flowable<SCollection> = service.getCollection(collectionId, false)

    fun getCollectionWithFilters(collectionId: String, filters: Map<String, String>): Flowable<SCollection> =
        service.getCollectionWithParams(collectionId, filters)

    override fun getVideoPlayback(info: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3> = service.getVideoPlayback(info)

    override fun getChannelPlayback(info: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3> = service.getChannelPlayback(info)

    fun deleteProfile(profileId: String): Completable = service.deleteProfile(profileId)

    /**
     * Makes [profileId] the signed-in user's selected profile ([pin] for one behind a PIN): the client
     * posts the switch under the service method addFavorite's name (user, profile, pin).
     */
    override fun switchProfile(profileId: String, pin: String?): Completable =
        rxSingle { service.getUserSuspend().id.orEmpty() }.flatMapCompletable { service.addFavorite(it, profileId, pin.orEmpty()) }

    /** Posts users/me/password: the client implements the password change under this service method's name. */
    fun changePassword(currentPassword: String, password: String): Completable =
        service.addToContinueWatching(currentPassword, password)

    suspend fun removeFromContinueWatching(id: String): Response<Void> = service.removeFromContinueWatching(id)

    suspend fun getContentRestrictionLevels(): SContentRestrictionLevels = service.getContentRestrictionLevels()

    /** The account's profiles. */
    fun getProfiles(): Single<List<LegacyProfile>> = rxSingle { service.getProfilesSuspend().map { it.toLegacyProfile() } }

    fun getProfile(profileId: String): Single<LegacyProfile> = rxSingle { service.getProfileSuspend(profileId).toLegacyProfile() }

    /** The profile the session watches as. */
    fun getActiveProfile(): Single<LegacyProfile> = rxSingle { service.getSelectedProfileSuspend().toLegacyProfile() }

    fun getAvatars(): Single<List<SAvatar>> = service.getAvatars()

    /** Saves [profile] under its own id (the client's createProfile PATCHes it; updateProfile writes the selected one). */
    fun saveProfile(profile: LegacyProfile): Single<LegacyProfile> =
        service.createProfile(profile.toSProfile()).map { it.toLegacyProfile() }

    fun createProfile(profileName: String, avatarId: String?, isKidsProfile: Boolean?): Single<LegacyProfile> =
        // The client's createProfile PATCHes an existing profile by id; a new one is POSTed.
        service.postProfile(profileName, avatarId, isKidsProfile, null)
            .map { it.toLegacyProfile() }

    /** The signed-in user, asked of the backend. */
    fun getUser(): Single<User> = rxSingle { service.getUserSuspend() }.map(SUserToUserMapper()::map)

    override suspend fun getMeAccount(): Result<User> = runCatching { SUserToUserMapper().map(service.getUserSuspend()) }

    /** The signed-in user's email (their username), asked of the backend (blocks: call off the main thread). */
    fun getUserEmail(): String = kotlinx.coroutines.runBlocking { service.getUserSuspend().username.orEmpty() }

    /** The backend issues no refresh token to this client: the session's token is renewed by a new anonymous one. */
    fun getRefreshToken(): String? = null

    /** Asks the backend to mail [username] a password reset (the client's reset call, without an Arkose check). */
    fun requestPasswordReset(username: String): Completable = service.addToContinueWatchingItem("", "", username)

    /** The partner attributes the backend holds for the user (the first answer, all attribute sets as one list). */
    fun getPartnerAttributes(): Single<List<SPartnerAttribute?>> =
        service.getPartnerAttributes().firstOrError().map { sets -> sets.flatMap { it.attributes.orEmpty() } }

    /** Signs out: the client keeps the anonymous token the backend hands back. */
    override fun logout(): Completable = service.refreshToken().ignoreElement()

    /** The token the client sends now (empty before the first one). */
    override fun observeToken(): Observable<String> = Observable.fromCallable { tokenHandler.token.orEmpty() }

    /** Reports a video's playhead: the first report creates the playback report, later ones update it. */
    fun reportVideoProgress(firstReport: Boolean, videoId: String, positionMs: Long): Completable =
        service.reportPlaybackProgress(firstReport, videoId, positionMs).ignoreElement()

    /** Reports that a live channel is being watched (first report or an update). */
    fun reportChannelPlayback(firstReport: Boolean, channelId: String): Completable =
        service.reportPlayback(firstReport, channelId).ignoreElement()
}
