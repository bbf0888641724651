/*
 * Wires templates, navigation, analytics handlers, the login callback, the error view, the
 * purchase config and the player plugins into one shared LunaSdk instance. setUp does that
 * registration once per instance under a lock. LunaSdkInitializer calls it at the start of each
 * realm or brand init path, so later calls do nothing. subscribeToSdkReady is separate: it waits
 * for the SDK's ready stream and only then builds and adds the video plugin factories, reading the
 * locale, ad session state and Mux config at that moment.
 */
package com.veltavo.plus

import android.content.Context
import com.veltavo.adtech.integrations.luna.SessionMetadata
import com.veltavo.ads.click.AdClickConfig
import com.veltavo.ads.click.AdClickPluginFactory
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.eventstreamcast.EventStreamCastPluginFactory
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.NavigationConfig
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.plugins.player.PlayerPlugin
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.templateengine.TemplateFactories
import com.veltavo.mux.plugin.MuxPluginFactory
import com.veltavo.plus.adtech.AdTechManager
import com.veltavo.plus.adtech.AdTechSdkFactory
import com.veltavo.plus.adtech.state.AdState
import com.veltavo.plus.adtech.state.AdTechStateStore
import com.veltavo.plus.advertising.infrastructure.AdvertisingModelSource
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.RefreshEventListener
import com.veltavo.plus.analytics.plugins.StateEventPlugin
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.domain.LoadConfigUseCase
import com.veltavo.plus.config.AppConfig
import com.veltavo.plus.config.MuxConfigProvider
import com.veltavo.plus.presentation.ComponentFactoriesSource
import com.veltavo.plus.presentation.PageFactoryHolder
import com.veltavo.plus.presentation.PurchaseProvider
import com.veltavo.plus.presentation.TemplateItemsProvider
import com.veltavo.plus.presentation.factories.ErrorViewFactory
import com.veltavo.plus.utils.BrowseNavigationGuard
import com.veltavo.videoplayer.common.plugin.Plugin
import timber.log.Timber

/**
 * Registers the app's templates, features, analytics handlers and player plugins with the Luna SDK.
 */
class LunaFeatureSetup(
    private val lunaSDK: LunaSdk,
    private val context: Context,
    private val componentFactoriesProvider: ComponentFactoriesSource,
    private val navigationFactoriesProvider: TemplateItemsProvider,
    private val pageFactoriesProvider: PageFactoryHolder,
    private val callbackHandler: LoginFeature.AuthLaunchCallback,
    private val adTechSdkFactory: AdTechSdkFactory,
    private val advertisingIdObserver: AdvertisingModelSource,
    private val configCache: ConfigCache,
    private val loadConfigUseCase: LoadConfigUseCase,
    private val iapConfigProvider: PurchaseProvider,
    private val clientAttributes: ClientAttributes,
    private val productAttributes: ProductAttributes,
    private val muxConfigProvider: MuxConfigProvider,
    private val eventStreamCastPluginFactory: EventStreamCastPluginFactory,
    private val browseEventHandler: BrowseEventTracker,
    private val stateEventHandler: StateEventPlugin,
    private val refreshEventHandler: RefreshEventListener,
    private val dplusPageErrorViewFactory: ErrorViewFactory,
    private val playerPlugin: PlayerPlugin<Any>,
    private val adTechMetaPublisherRegister: AdTechManager,
    private val sessionMetadataReducer: AdTechStateStore<SessionMetadata, AdState>,
) {
    /**
     * Read and written only inside the synchronized setUp, so the lock alone keeps it consistent.
     */
    private var initialized = false

    /**
     * Because of the lock, a second caller, whether concurrent or later, waits for the first to
     * finish, then sees initialized and skips every registration.
     */
    @Synchronized
    fun setUp() {
        if (!initialized) {
            registerTemplates()
            registerFeatures()
            registerAnalyticsHandlers()
            registerCallbacks()
            registerErrorViewFactory()
            initialized = true
            // Provides the IAP config to the purchase feature.
            lunaSDK.purchaseFeature.setConfig(iapConfigProvider.getPurchaseOption())
            // Runs after all registrations, so remote config is enabled only once templates,
            // navigation and handlers are in place.
            lunaSDK.configFeature.remoteConfig.setEnabled(true)
        }
    }

    private fun registerCallbacks() {
        lunaSDK.loginFeature.setConfig(LoginFeature.LoginConfig(callbackHandler))
    }

    private fun registerErrorViewFactory() {
        lunaSDK.pageFeature.setErrorViewFactory(dplusPageErrorViewFactory)
    }

    private fun registerTemplates() {
        // Pairs the holder's page factories with the source's component factories into one
        // TemplateFactories value for the engine.
        val config = TemplateFactories(pageFactoriesProvider.pageFactories, componentFactoriesProvider.getComponentFactories())
        lunaSDK.templateEngine.configure(TemplateEngine.Config(config, TemplateEngine.ComponentsMode.SELECTED_COMPONENTS))
    }

    // Registers the player plugins once the SDK reports it is ready, unless they are already registered.
    fun subscribeToSdkReady() {
        // Each call makes a new subscription whose handle is not kept, so nothing in this class
        // disposes it.
        lunaSDK.sdkReady.subscribe(
            {
                // Skips re-adding plugin factories when the ready stream emits again, or when an
                // earlier call already set the plugins up.
                if (!lunaSDK.videoPlugins.isInitialized()) {
                    with(lunaSDK.videoPlugins) {
                        addPluginFactories(
                            listOf(
                                createAdClickPluginFactory(),
                                createAdTechPluginFactory(),
                                createMuxPluginFactory(),
                                eventStreamCastPluginFactory,
                                playerPlugin,
                            ),
                        )
                        // One AppConfig carries the advertising id source and the client and
                        // product attributes to the plugins.
                        setPluginConfigs(listOf(AppConfig(advertisingIdObserver, clientAttributes, productAttributes)))
                        // Runs after the plugin factories and configs are set, still inside the
                        // not-initialized branch, so it happens once per plugin setup.
                        adTechMetaPublisherRegister.register()
                    }
                }
            },
            {
                // A failing ready stream is only logged; no plugins are registered in that case.
                Timber.e(it)
            },
        )
    }

    private fun registerFeatures() {
        lunaSDK.navigationFeature.setConfig(
            PageNavigationController.Config(
                NavigationConfig(navigationFactoriesProvider.templateItems).also { lunaSDK.templateEngine.navigationConfig = it },
            ),
        )
        lunaSDK.navigationFeature.setNavigationGuard(BrowseNavigationGuard(context))
    }

    private fun registerAnalyticsHandlers() {
        lunaSDK.analyticsFeature.addEventHandlers(
            listOf(
                browseEventHandler,
                stateEventHandler,
                refreshEventHandler,
            ),
        )
    }

    /**
     * Uses two gradient color resources and turns on the ripple animation, drawn overlapped.
     */
    private fun createAdClickPluginFactory(): AdClickPluginFactory = AdClickPluginFactory(
        AdClickConfig(
            R.color.colorStartGradient,
            R.color.colorEndGradient,
            isRippleAnimationEnabled = true,
            isRippleOverlapped = true,
        ),
    )

    /**
     * Built only when the ready stream fires, so the locale and session metadata are read then; a
     * locale such as "en-IN" is passed as "en-in".
     */
    private fun createAdTechPluginFactory(): Plugin.PluginFactory<*, *> {
        return adTechSdkFactory.create(
            context = context,
            configCache = configCache,
            locale = lunaSDK.configFeature.locale.lowercase(),
            sessionMetadata = sessionMetadataReducer.getState(),
        ).createPluginFactory()
    }

    /**
     * Reads the Mux config from the provider each time a factory is created, at SDK-ready time.
     */
    private fun createMuxPluginFactory(): MuxPluginFactory {
        return MuxPluginFactory(context, muxConfigProvider.muxConfig())
    }
}
