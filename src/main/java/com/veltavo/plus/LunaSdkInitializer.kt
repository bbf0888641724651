package com.veltavo.plus

import android.content.Context
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.LunaSdk.InitArgs
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.newCommons.DeviceUtils
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.domain.LoadConfigUseCase
import com.veltavo.plus.domain.usecases.featureflags.AsyncCollectionsUseCase
import com.veltavo.plus.infrastructure.mappers.ClientPlatformMapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.splash.data.luna.models.BrandInitModel
import com.veltavo.plus.splash.data.luna.models.RealmInitModel
import com.veltavo.plus.ui.components.models.ComponentException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

/**
 * Initializes the Luna SDK and applies the app's configuration and feature flags to it.
 */
class LunaSdkInitializer(
    private val context: Context,
    private val lunaSDK: LunaSdk,
    private val lunaSdkFeatureInitializer: LunaFeatureSetup,
    private val configCache: ConfigCache,
    private val clientId: String = "YOUR_CLIENT_ID",
    private val asyncCollectionsUseCase: AsyncCollectionsUseCase,
    private val clientPlatformMapper: ClientPlatformMapper,
    private val loadConfigUseCase: LoadConfigUseCase,
    private val dispatcherProvider: DispatcherProvider,
) {

    // Set to true once [setUpFeatures] has run.
    var ready = false
        /**
         * Only this class can set the flag, and nothing here ever resets it to false.
         */
        private set

    /**
     * Loads the app configuration, then applies the feature flags and pagination settings to the SDK.
     */
    fun initialize() = Single.defer {
        // Deferred, so the config load starts on each subscription rather than once when
        // initialize() is called; getOrThrow turns a failed result into an error signal.
        rxSingle(dispatcherProvider.io()) { loadConfigUseCase.loadConfig().getOrThrow() }
    }
        .onErrorResumeNext { error -> Single.error(error.mapNotFoundError()) }
        .ignoreElement()
        .andThen(
            Completable.fromCallable {
                // Runs only after the config load succeeds, so the pagination read below sees the
                // freshly loaded features config.
                applyFeatureFlags()
            },
        ).andThen(
            // The main screen's tabs are loaded with the config, so a link to a tab finds its tab
            // before that screen is up; without them the main screen loads them itself.
            Completable.defer { lunaSDK.navigationFeature.refreshConfiguration() }.onErrorComplete(),
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

    /**
     * Subscribes the feature setup to SDK readiness, then marks this initializer as ready.
     */
    fun setUpFeatures() = Completable.fromAction {
        // Runs before the flag is set; if it throws, the chain errors and ready stays false.
        lunaSdkFeatureInitializer.subscribeToSdkReady()
    }.andThen(
        Completable.fromAction {
            ready = true
        },
    ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

    /**
     * Initializes the Luna SDK with platform/app metadata.
     */
    fun initSdkCompletable(
        realm: String,
        url: String,
        product: String,
        config: String,
    ) = run {
        // setUp is guarded, so calling it from each init path registers features only once.
        lunaSdkFeatureInitializer.setUp()
        // The result is returned without subscribing, so the caller must subscribe for the realm
        // init to start.
        lunaSDK.initRealm(
            InitArgs.Realm(
                url,
                realm,
                config,
                clientId,
                "dplus_apac",
                "17.6.4",
                product,
                clientPlatform = clientPlatformMapper.map(DeviceUtils.deviceType(context)),
                privacyPolicyUrl = "",
                termsAndConditionsUrl = "",
            ),
        )
    }

    /**
     * Initializes the SDK with the brand settings provided by the splash flow.
     */
    suspend fun createSplashSession(accessModel: BrandInitModel) = run {
        // Features must be registered before the SDK is initialized with this brand.
        lunaSdkFeatureInitializer.setUp()
        // Unlike updateLunaConfig, nothing is awaited here; the return value is handed to the
        // caller.
        lunaSDK.initBrand(
            InitArgs.Brand(
                accessModel.brandId,
                accessModel.realm,
                clientId,
                accessModel.baseUrl,
                accessModel.userAgent,
                accessModel.token,
                clientPlatform = clientPlatformMapper.map(DeviceUtils.deviceType(context)),
                platformId = accessModel.brandId,
                appVersion = accessModel.appVersion,
            ),
        )
    }

    /**
     * Initializes the SDK with the realm settings provided by the splash flow and waits for completion.
     */
    suspend fun updateLunaConfig(accessModel: RealmInitModel) = run {
        // Same guarded setup as the other init paths, so the order of calls does not matter.
        lunaSdkFeatureInitializer.setUp()
        // Awaiting suspends until the realm init completes and rethrows its error if it fails.
        lunaSDK.initRealm(
            InitArgs.Realm(
                accessModel.url,
                accessModel.realm,
                accessModel.config,
                clientId,
                accessModel.brand,
                accessModel.appVersion,
                accessModel.product,
                clientPlatform = clientPlatformMapper.map(DeviceUtils.deviceType(context)),
                privacyPolicyUrl = accessModel.privacyPolicyUrl,
                termsAndConditionsUrl = accessModel.termsAndConditionsUrl,
                isSecure = accessModel.isSecure,
            ),
        ).await()
    }

    // Applies async collections and the pagination settings for this app version to the template engine.
    private fun applyFeatureFlags() {
        // The main screen's tabs are the items of the bottom menu collection the config names.
        configCache.navigationConfig?.bottomMenuAlias?.let(lunaSDK.navigationFeature::setMenuBottom)
        // Read on every initialize call, so a changed flag takes effect on the next
        // initialization.
        lunaSDK.templateEngine.setAsyncCollectionsEnabled(asyncCollectionsUseCase.isEnabled())
        lunaSDK.templateEngine.setPagination(
            configCache.featuresConfig?.pageItemsPaginationFeature?.forVersion("17.6.4")?.let {
                TemplateEngine.Pagination(it.initialPageSize, it.pageSize)
            },
        )
    }

    // Maps a 404 API error to a ComponentException; other errors pass through unchanged.
    private fun Throwable.mapNotFoundError(): Throwable = if (this is ApiErrors.HttpError && statusCode == 404) {
        // Only status 404 is mapped; any other HTTP code or error type is passed on as it is.
        ComponentException()
    } else {
        this
    }

    companion object
}
