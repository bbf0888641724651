package com.veltavo.luna

import com.veltavo.luna.core.models.domain.SessionState
import com.veltavo.luna.di.DiComponent
import com.veltavo.luna.domain.usecases.SubmitLunaArgsUseCase
import com.veltavo.luna.features.AuthFeature
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.features.ProfileManager
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.features.PageFeature
import com.veltavo.luna.features.VideoPlugins
import com.veltavo.luna.features.config.ConfigFeature
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Entry point of the page SDK. The app initialises it with the arguments of its realm (config
 * served by a realm url) or its brand (config for a brand id on a base url): that creates the
 * Sonic client for the backend. Its features come from the app's Koin graph.
 */
class LunaSdk(
    private val submitLunaArgsUseCase: SubmitLunaArgsUseCase,
    // Created with the SDK, so a user signed in before a restart has their token back before the init.
    private val auth: AuthFeature,
) : DiComponent {
    @Volatile
    private var initialized = false

    val templateEngine: TemplateEngine by inject()

    val loginFeature: LoginFeature by inject()

    val userFeature: UserFeature by inject()

    val pageNavigationController: PageNavigationController by inject()

    /** The page navigation, as the app's setup names it. */
    val navigationFeature: PageNavigationController get() = pageNavigationController

    val configFeature = ConfigFeature()

    val pageFeature = PageFeature()

    val videoPlugins = VideoPlugins()

    private val readySubject = BehaviorSubject.create<Unit>()

    /** Emits once the SDK has been initialized (at once for a subscriber that comes later). */
    val sdkReady: Observable<Unit> get() = readySubject

    val analyticsFeature: AnalyticsFeature by inject()

    /** The account's profiles: list, create, edit, delete and switch. */
    val profileFeature: ProfileManager by inject()

    internal fun contentFeature(): ContentFeature = get()

    /** The user's sign-in state. */
    fun getAuthFeature(): AuthFeature = auth

    /** The same feature, as a property for Kotlin callers. */
    @get:JvmName("authFeatureProperty")
    val authFeature: AuthFeature get() = auth

    /** The current session of the user (see [UserFeature.sessionState]). */
    fun getSession(): SessionState = SessionState.from(auth.currentAuthState())

    /** Id of the form the user fills in: the url of the page opened last (forms are pages). Throws before any page is open. */
    fun getFormId(): String = checkNotNull(pageNavigationController.lastOpenedPageUrl) { "No page is open" }

    /** Whether an init has completed, so the Sonic client exists. */
    fun isInitialized(): Boolean = initialized

    /** Creates the client for a realm; nothing happens until the result is subscribed. */
    fun initRealm(args: InitArgs.Realm): Completable = initialize(args)

    /** Creates the client for a brand; nothing happens until the result is subscribed. */
    fun initBrand(args: InitArgs.Brand): Completable = initialize(args)

    private fun initialize(args: InitArgs): Completable =
        submitLunaArgsUseCase.execute(args).doOnComplete {
            initialized = true
            readySubject.onNext(Unit)
        }

    /**
     * What the SDK is initialised with; the fields shared by both kinds come first.
     */
    sealed class InitArgs(
        val configName: String,
        val clientId: String,
        val appName: String,
        val appVersionName: String,
        val product: String,
        val clientPlatform: String,
        val osName: String,
        val homeTerritoryHint: String,
        val brandId: String,
    ) {
        /** Name of the config the backend serves for these arguments. */
        fun getConfig(): String = configName

        /** A realm served from [url] under its realm [name], of a [region]; [isUat] for the test (UAT) backend. */
        class Realm(
            val url: String,
            val name: String,
            configName: String,
            clientId: String,
            appName: String,
            appVersionName: String,
            product: String,
            clientPlatform: String = "android",
            val privacyPolicyUrl: String = "",
            val termsAndConditionsUrl: String = "",
            val isSecure: Boolean = true,
            osName: String = "android",
            homeTerritoryHint: String = "",
            brandId: String = "",
            val region: String? = null,
            val isUat: Boolean = false,
        ) : InitArgs(
            configName, clientId, appName, appVersionName, product, clientPlatform, osName, homeTerritoryHint, brandId,
        ) {
            /** The realm is addressed by its name. */
            fun getAlias(): String = name
        }

        /** A brand of a realm, on its own base url, with the user's token if there is one. */
        class Brand(
            brandId: String,
            val name: String,
            clientId: String,
            val url: String,
            val userAgent: String,
            val token: String?,
            clientPlatform: String = "android",
            val platformId: String = brandId,
            appVersion: String = "",
            product: String = "",
            configName: String = name,
            appName: String = name,
            osName: String = "android",
            homeTerritoryHint: String = "",
        ) : InitArgs(
            configName, clientId, appName, appVersion, product, clientPlatform, osName, homeTerritoryHint, brandId,
        )
    }
}
