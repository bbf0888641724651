/*
 * Declares the app's Koin dependency graph. It binds interfaces from the presentation, reporting,
 * marketing, feedback, plugin and billing layers to concrete classes, then appends the Google
 * billing module. Singles are built lazily, once per Koin container, and then shared; factories
 * build a new object on every lookup. Constructor arguments come from get(), so each binding needs
 * the types it asks for to be declared here or in a module loaded with it. The qualified plugin
 * bindings are collected into one registry.
 */
package com.veltavo.plus.di

import com.blueshift.Blueshift
import com.blueshift.BlueshiftAppPreferences
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.plus.AppConfig
import com.veltavo.plus.BillingClientProvider
import com.veltavo.plus.PresentationAdapter
import com.veltavo.plus.PresentationHelperImpl
import com.veltavo.plus.adtech.AdTechConfig
import com.veltavo.plus.apptentive.ApptentiveEventTracker
import com.veltavo.plus.apptentive.ApptentiveFeedbackTracker
import com.veltavo.plus.apptentive.ApptentiveInitializer
import com.veltavo.plus.apptentive.ApptentiveWrapper
import com.veltavo.plus.data.adtech.AdTechDeviceProvider
import com.veltavo.plus.data.reporting.ReportingCompanionHolder
import com.veltavo.plus.data.reporting.ReportingImpl
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagsUseCase
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.infrastructure.deeplink.DeeplinkHandler
import com.veltavo.plus.infrastructure.deeplink.search.DeeplinkSearchHandler
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin
import com.veltavo.plus.infrastructure.plugins.PluginRegistry
import com.veltavo.plus.mappers.UserSubscriptionStateMapper
import com.veltavo.plus.marketing.BlueshiftManager
import com.veltavo.plus.marketing.BlueshiftPreferences
import com.veltavo.plus.marketing.InAppMessageActivityHandler
import com.veltavo.plus.plugins.WorkLaunchPlugin
import com.veltavo.plus.plugins.timer.ProfileLauncher
import com.veltavo.plus.presentation.mappers.PaymentStateMapper
import com.veltavo.plus.presentation.providers.AppStateProvider
import com.veltavo.plus.presentation.routers.GooglePlayDebugRouter
import com.veltavo.plus.presentation.routers.Router
import com.veltavo.plus.presentation.utils.PresentationHelper
import com.veltavo.plus.presentation.utils.RefreshListener
import com.veltavo.plus.reporting.api.ErrorReporter
import com.veltavo.plus.ui.WatchNextCleaner
import com.veltavo.plus.utils.WhoIsWatchingNavigator
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Every plugin binding here has the same type, ApplicationPlugin, so this string qualifier is what
 * tells this one apart. The declaration and each lookup must use the same qualifier.
 */
val homeChannelPluginQualifier = StringQualifier("homeChannelPluginQualifier")

/**
 * Built once when the file is loaded, then appended to the module below through plus.
 */
private val billingModule = googleBillingModule()

/**
 * Because of the trailing plus, this value is a list of two modules, not a single module, so it
 * must be loaded as a list.
 */
val koinModules = module {
    single<AppStateProvider> { BillingClientProvider(get()) }
    single<AppConfig> { AppConfig() }
    single<ErrorReporter> {
        ReportingImpl(
            context = get(),
            companionHolder = ReportingCompanionHolder.create(get())
        )
    }
    // A single, so every consumer, including the Blueshift manager below, shares this one handler
    // instance.
    single<InAppMessageActivityHandler> {
        InAppMessageActivityHandler(
            bsInstance = Blueshift.getInstance(get()),
            loginFeature = get()
        )
    }
    // The in-app message handler comes from the single binding above rather than a new instance.
    // Most other arguments are resolved purely by type.
    single<BlueshiftManager> {
        BlueshiftManager(
            blueshiftInstance = Blueshift.getInstance(get()),
            iamActivityHandler = get(),
            blueshiftAppPreferences = BlueshiftAppPreferences.getInstance(get()),
            loginFeature = get(),
            userFeature = get(),
            blueshiftPreferences = get(),
            configCache = get(),
            application = get(),
            profileIdFlowUseCase = get(),
            dispatcherProvider = get(),
            localConfigDataSource = get()
        )
    }
    // Resolving this binding needs the same qualifier, as the registry below does. An unqualified
    // lookup of ApplicationPlugin would not match it.
    single<ApplicationPlugin>(qualifier = homeChannelPluginQualifier) {
        WorkLaunchPlugin(
            workLaunchHelper = get(),
            userFeature = get()
        )
    }
    // The plugins sit in the array in the order they are listed here. Each qualifier must have a
    // matching ApplicationPlugin definition, or Koin fails when the registry is first resolved.
    // The GiKit plugin is looked up by its own type, with no qualifier.
    single<PluginRegistry> {
        PluginRegistry(
            plugins = arrayOf(
                get<ApplicationPlugin>(qualifier = branchPluginQualifier),
                get<ApplicationPlugin>(qualifier = homeChannelPluginQualifier),
                get<ApplicationPlugin>(qualifier = downloadBottomSheetPluginQualifier),
                get<ApplicationPlugin>(qualifier = downloadsPlayerPluginQualifier),
                get<ApplicationPlugin>(qualifier = downloadsInfoSheetPluginQualifier),
                get<ApplicationPlugin>(qualifier = downloadErrorDialogPluginQualifier),
                get<ApplicationPlugin>(qualifier = sessionTimerPluginQualifier),
                get<GiKitPlugin>()
            )
        )
    }
    single<WatchNextCleaner> {
        WatchNextCleaner()
    }
    // A factory, so every injection of Router gets a new GooglePlayDebugRouter.
    factory<Router> { GooglePlayDebugRouter() }
    single<BlueshiftPreferences> { BlueshiftPreferences(get()) }
    factory<ProfileLauncher> { WhoIsWatchingNavigator() }
    factory<PresentationHelper> { PresentationHelperImpl(get()) }
    factory<RefreshListener> { PresentationAdapter(get()) }
    factory<ApptentiveInitializer> {
        ApptentiveInitializer(
            configCache = get(),
            featureFlagsUseCase = get(),
            apptentiveWrapper = get()
        )
    }
    factory<ApptentiveEventTracker> {
        ApptentiveEventTracker(
            apptentiveWrapper = get()
        )
    }
    // A factory, so the initializer and the event tracker each get their own ApptentiveWrapper
    // instead of a shared one.
    factory<ApptentiveWrapper> {
        ApptentiveWrapper()
    }
    // A single, so the event tracker it gets from the factory is built once and kept for the life
    // of the container.
    single<FeedbackTracker> {
        ApptentiveFeedbackTracker(
            eventTracker = get(),
            dispatcherProvider = get(),
            consentCheckUseCase = get()
        )
    }
    // Each lookup builds a new use case, passing the same fixed version string literal every time.
    factory<FeatureFlagsUseCase> { FeatureFlagsUseCase(configCache = get(), appVersion = "17.6.4") }
    factory<DeeplinkHandler> { DeeplinkSearchHandler() }
    factory<AdTechConfig> { AdTechDeviceProvider(get()) }
    factory<PaymentStateMapper> { UserSubscriptionStateMapper(isPurchaseAllowedToPlanErrorMapper = get()) }
}.plus(billingModule)
