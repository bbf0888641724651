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
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.features.PageFeature
import com.veltavo.luna.features.VideoPlugins
import com.veltavo.luna.plugins.progress.ProgressPlugin
import com.veltavo.luna.plugins.progress.ProgressReporter
import com.veltavo.luna.features.config.ConfigFeature
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.veltavo.newCommons.isTablet
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import com.veltavo.luna.core.models.domain.ConfigEntry
import com.veltavo.luna.data.SonicRepository
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import android.os.Bundle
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

    val purchaseFeature: PurchaseFeature by inject()

    val pageNavigationController: PageNavigationController by inject()

    /** The page navigation, as the app's setup names it. */
    val navigationFeature: PageNavigationController get() = pageNavigationController

    val configFeature = ConfigFeature()

    val pageFeature = PageFeature()

    val videoPlugins = VideoPlugins { listOf(progressPluginFactory) }

    /** The SDK's own player plugin: it reports the playhead to the backend. */
    private val progressPluginFactory by lazy {
        ProgressPlugin.ProgressPluginFactory(ProgressReporter.ProgressReporterFactory(get()))
    }

    private val readySubject = BehaviorSubject.create<Unit>()

    /** Emits once the SDK has been initialized (at once for a subscriber that comes later). */
    val sdkReady: Observable<Unit> get() = readySubject

    private val stateSubject = PublishSubject.create<Bundle>()

    /** The app's state changes (e.g. HAS_LANGUAGE_CHANGED) as the app hands them to the SDK. */
    val stateChanges: Observable<Bundle> get() = stateSubject

    fun notifyStateChanged(state: Bundle) = stateSubject.onNext(state)

    val analyticsFeature: AnalyticsFeature by inject()

    /** The account's profiles: list, create, edit, delete and switch. */
    val profileFeature: ProfileManager by inject()

    fun contentFeature(): ContentFeature = get()

    /** The user's sign-in state. */
    fun getAuthFeature(): AuthFeature = auth

    /** The same feature, as a property for Kotlin callers. */
    @get:JvmName("authFeatureProperty")
    val authFeature: AuthFeature get() = auth

    @Volatile
    private var initArgs: InitArgs? = null

    /** The arguments of the last completed init; null before it. */
    fun getConfig(): InitArgs? = initArgs

    /** The backend's config entry under [key] (its raw JSON value). */
    fun getConfig(key: String): Single<ConfigEntry> =
        get<SonicRepository>().getConfig(key).map { ConfigEntry(key, it.config.orEmpty()) }

    /**
     * Opens the main screen with its tabs at [tab] (the first tab by default); [forceOfflineTab]
     * opens it at the downloads tab of an offline launch. The screen reads both from its intent
     * ([EXTRA_START_TAB], [EXTRA_FORCE_OFFLINE_TAB]).
     */
    fun start(context: Context, tab: Int = 0, forceOfflineTab: Boolean = false) =
        context.startActivity(mainIntent(context, tab, forceOfflineTab))

    /** Starts the main screen again at [tab]; with [clearTask] every other screen of the app is closed. */
    fun restartSession(context: Context, tab: Int, clearTask: Boolean) =
        context.startActivity(
            mainIntent(context, tab, false).apply {
                if (clearTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            },
        )

    /** After a profile switch ([profileSwitched]) the session starts again at [tab], for the new profile. */
    fun switchProfile(context: Context, tab: Int, profileSwitched: Boolean) {
        if (profileSwitched) restartSession(context, tab, clearTask = true)
    }

    private fun mainIntent(context: Context, tab: Int, forceOfflineTab: Boolean) = Intent()
        .setClassName(context, if (context.isTablet()) MAIN_ACTIVITY else MAIN_PORTRAIT_ACTIVITY)
        .putExtra(EXTRA_START_TAB, tab)
        .putExtra(EXTRA_FORCE_OFFLINE_TAB, forceOfflineTab)
        .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    /** The current session of the user (see [UserFeature.sessionState]). */
    fun getSession(): SessionState = SessionState.from(auth.currentAuthState())

    /** Id of the form the user fills in: the url of the page shown last (forms are pages). Throws before any page is shown. */
    fun getFormId(): String = checkNotNull(analyticsFeature.lastViewedPage?.url) { "No page is shown" }

    /** Whether an init has completed, so the Sonic client exists. */
    fun isInitialized(): Boolean = initialized

    /** Creates the client for a realm; nothing happens until the result is subscribed. */
    fun initRealm(args: InitArgs.Realm): Completable = initialize(args)

    /** Creates the client for a brand; nothing happens until the result is subscribed. */
    fun initBrand(args: InitArgs.Brand): Completable = initialize(args)

    private fun initialize(args: InitArgs): Completable =
        submitLunaArgsUseCase.execute(args).doOnComplete {
            initArgs = args
            userFeature.product = args.product
            initialized = true
            readySubject.onNext(Unit)
        }

    companion object {
        const val EXTRA_START_TAB = "luna_start_tab"
        const val EXTRA_FORCE_OFFLINE_TAB = "luna_force_offline_tab"

        /** Main screens of the mobile app: tablets turn, phones stay in portrait. */
        private const val MAIN_ACTIVITY = "com.veltavo.luna.mobile.presentation.LunaMainActivity"
        private const val MAIN_PORTRAIT_ACTIVITY = "com.veltavo.luna.mobile.presentation.LunaMainPortraitActivity"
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

        /** The backend's environment: "uat" for a realm's test backend, else "prod". */
        val environment: String get() = if (this is Realm && isUat) "uat" else "prod"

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
            val publishingSite: String? = null,
            val isFeatureEnabled: Boolean? = null,
        ) : InitArgs(
            configName, clientId, appName, appVersionName, product, clientPlatform, osName, homeTerritoryHint, brandId,
        ) {
            /**
             * A realm from the SDK's kept configuration: [tenantName] names it, [applicationId] is its
             * config and app, [brand] its product and brand, [countryCode] its region, [isTestMode] the
             * test backend; the credentials and the device id are kept beside.
             */
            constructor(
                apiKey: String,
                clientId: String,
                clientSecret: String,
                deviceId: String,
                countryCode: String,
                tenantName: String,
                applicationId: String,
                platform: String,
                brand: String,
                isTestMode: Boolean,
            ) : this(
                url = "", name = tenantName, configName = applicationId, clientId = clientId, appName = applicationId,
                appVersionName = "", product = brand, clientPlatform = platform, brandId = brand,
                region = countryCode.takeIf(String::isNotEmpty), isUat = isTestMode,
            ) {
                this.apiKey = apiKey
                this.clientSecret = clientSecret
                this.deviceId = deviceId
            }

            var apiKey: String = ""
                private set
            var clientSecret: String = ""
                private set
            var deviceId: String = ""
                private set

            /** The realm is addressed by its name. */
            fun getAlias(): String = name

            /** The realm's name and its brand (null when none is given), as the app's realm mappers read them. */
            val realm: String get() = name
            val brand: String? get() = brandId.ifEmpty { null }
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
