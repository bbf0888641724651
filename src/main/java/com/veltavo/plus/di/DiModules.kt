/*
 * Declares the app's Koin dependency graph: string qualifiers, one module of singles and
 * factories, and a flat list that appends the other feature modules. Every get() inside a
 * definition is resolved lazily, when that definition is first requested. Lookup is by type and
 * qualifier across the whole started graph, so definitions here can depend on ones registered in
 * the appended modules, and the reverse. Several ApplicationPlugin singles share one type, so each
 * is told apart only by its qualifier. Singles are built once and reused, while factories build a
 * new instance on every request.
 */
package com.veltavo.plus.di

import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.mobile.di.scrollableNavBarModules
import com.veltavo.plus.epg.di.epgModule
import com.veltavo.plus.business.sessiontimer.di.SessionTimerModules
import com.veltavo.newCommons.DeviceType
import com.veltavo.newCommons.getDeviceType
import com.veltavo.newCommons.getScreenOrientation
import com.veltavo.plus.AuthModeNavigator
import com.veltavo.plus.MissingEntitlementNavigator
import com.veltavo.plus.cast.CastAvailabilityChecker
import com.veltavo.plus.cast.CastContextProvider
import com.veltavo.plus.common.app.AppLifecycleOwner
import com.veltavo.plus.common.ui.mobile.DownloadErrorMapper
import com.veltavo.plus.common.ui.mobile.MobileDialogFactory
import com.veltavo.plus.data.reporting.ReportingInteractor
import com.veltavo.plus.deeplink.DeeplinkResolver
import com.veltavo.plus.domain.di.domainModules
import com.veltavo.plus.epg.interactor.EpgInteractor
import com.veltavo.plus.infrastructure.controller.AuthSubscriptionController
import com.veltavo.plus.infrastructure.controller.ViewController
import com.veltavo.plus.infrastructure.deeplink.AccountDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.HomeDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.HomeSchemeDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.MyListDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.SeasonHostDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.SeasonSchemeDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.ShowDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.ShowSchemeDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.ShowsDeepLinkHandler
import com.veltavo.plus.infrastructure.deeplink.ShowsSchemeDeepLinkHandler
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin
import com.veltavo.plus.legacyuseronboarding.di.legacyUserOnboardingModules
import com.veltavo.plus.monetization.subscription.data.SubscriptionDataProvider
import com.veltavo.plus.plugins.DownloadsPlugin
import com.veltavo.plus.plugins.DialogPlugin
import com.veltavo.plus.plugins.DownloadInfoSheetPlugin
import com.veltavo.plus.plugins.OfflinePlaybackPlugin
import com.veltavo.plus.plugins.marketing.BranchPlugin
import com.veltavo.plus.plugins.marketing.BranchSdkHelper
import com.veltavo.plus.plugins.timer.SessionTimerPlugin
import com.veltavo.plus.presentation.ComponentFactoriesSource
import com.veltavo.plus.presentation.PageFactoryHolder
import com.veltavo.plus.presentation.PurchaseProvider
import com.veltavo.plus.presentation.TemplateItemsProvider
import com.veltavo.plus.presentation.di.modules as presentationModules
import com.veltavo.plus.presentation.dialogs.di.DialogModules
import com.veltavo.plus.presentation.dialogs.state.di.commonDialogStateQualifier
import com.veltavo.plus.presentation.factories.PageViewFactory
import com.veltavo.plus.presentation.factories.TabbedPageViewFactory
import com.veltavo.plus.presentation.providers.ComponentFactoryProvider
import com.veltavo.plus.presentation.providers.NavigationFactoryProvider
import com.veltavo.plus.presentation.providers.PurchaseNavigationProvider
import com.veltavo.plus.presentation.ui.mappers.EpisodeDownloadFailureMapper
import com.veltavo.plus.presentation.utils.AliasListProvider
import com.veltavo.plus.sportsschedule.mobile.presentation.factories.SchedulePageFactory
import com.veltavo.plus.sportsschedule.mobile.presentation.factories.ScheduleDayPageFactory
import com.veltavo.plus.sportsschedule.mobile.ui.components.factories.ShowEarlierCtaFactory
import com.veltavo.plus.splash.router.LaunchEventRouter
import com.veltavo.plus.splash.router.SplashRouter
import com.veltavo.plus.ui.ContentNavigator
import com.veltavo.plus.ui.components.factories.contentgrid.GroupTitleProviderFactory
import com.google.android.gms.cast.framework.CastContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.config.data.mappers.VersionMapper
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.forceupdate.data.repositories.ForceUpdateRepositoryImpl
import com.veltavo.plus.forceupdate.domain.repositories.ForceUpdateRepository
import com.veltavo.plus.forceupdate.domain.usecases.IsForceUpdateRequiredUseCase
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider

/**
 * SharedPreferences is registered only under this qualifier below, so any consumer must pass the
 * same qualifier; an unqualified get<SharedPreferences>() will not match that definition.
 */
val sharedPreferencesQualifier: StringQualifier = StringQualifier("defaultSharedPreferencesQualifier")

/**
 * Qualifier for declaring Branch Plugin in Koin modules
 */
val branchPluginQualifier: StringQualifier = StringQualifier("branchPluginQualifier")

/**
 * Qualifier for declaring SessionTimer Plugin in Koin modules
 */
val sessionTimerPluginQualifier: StringQualifier = StringQualifier("sessionTimerPluginQualifier")

/**
 * Qualifier for declaring Download Bottom Sheet Plugin in Koin modules
 */
val downloadBottomSheetPluginQualifier: StringQualifier = StringQualifier("downloadBottomSheetPluginQualifier")

/**
 * Qualifier for declaring Downloads Player Plugin in Koin modules
 */
val downloadsPlayerPluginQualifier: StringQualifier = StringQualifier("downloadsPlayerPluginQualifier")

/**
 * Qualifier for declaring Downloads InfoSheet Plugin in Koin modules
 */
val downloadsInfoSheetPluginQualifier: StringQualifier = StringQualifier("downloadsInfoSheetPluginQualifier")

/**
 * Qualifier for declaring Download Error Plugin in Koin modules
 */
val downloadErrorDialogPluginQualifier: StringQualifier =
    StringQualifier("downloadErrorDialogPluginQualifier")

/**
 * Koin's plus operator turns this module and the lists or modules after it into one List<Module>,
 * so callers load the whole chain as a single list.
 */
val modules: List<Module> = module {
    // Built once, on first request; the holder receives the six page factories in the order
    // listed, and EpgInteractor is resolved separately for each of its two entries.
    single {
        PageFactoryHolder(
            pageFactories = listOf(
                PageViewFactory(),
                TabbedPageViewFactory(),
                get<EpgInteractor>().epgPageFactory(),
                get<EpgInteractor>().epgGridFactory(),
                SchedulePageFactory(),
                ScheduleDayPageFactory()
            ),
        )
    }

    // As a factory, each request wraps the LoginFeature resolved at that moment in a new
    // AuthSubscriptionController.
    factory<SubscriptionDataProvider> {
        AuthSubscriptionController(get<LoginFeature>())
    }

    // As a single, this provider keeps the dependencies resolved at its creation, including the
    // one AliasListProvider fetched then, even though that type is itself a factory.
    single<ComponentFactoriesSource> {
        ComponentFactoryProvider(
            context = get(),
            navigationController = get<PageNavigationController>(),
            lunaItemUpdater = get(),
            badgeFactory = get<EpgInteractor>().epgContentComponentFactory(),
            aliasListProvider = get<AliasListProvider>(),
            groupTitleProviderFactory = get<GroupTitleProviderFactory>(),
        )
    }

    // A fresh NavigationFactoryProvider is built per request; its only dependency is the
    // launch-mode use case.
    factory<TemplateItemsProvider> {
        NavigationFactoryProvider(
            getLaunchModeUseCase = get(),
        )
    }

    single<LoginFeature.AuthLaunchCallback> {
        AuthModeNavigator()
    }

    // The missingEntitlementNavigator resolved here is the single declared just below, so this
    // provider and any other consumer share one navigator.
    single<PurchaseProvider> {
        PurchaseNavigationProvider(
            context = get(),
            missingEntitlementNavigator = get(),
            appStateProvider = get(),
        )
    }

    single<MissingEntitlementNavigator> {
        MissingEntitlementNavigator()
    }

    // The resolvers are held in a single mutable ArrayList in the listed order, so a change made
    // through one consumer's reference is seen by every other consumer of
    // MutableList<DeeplinkResolver>.
    single<MutableList<DeeplinkResolver>> {
        arrayListOf(
            HomeDeepLinkHandler(),
            AccountDeepLinkHandler(),
            HomeSchemeDeepLinkHandler("https"),
            ShowsDeepLinkHandler(),
            ShowDeepLinkHandler(get()),
            MyListDeepLinkHandler(),
            ShowsSchemeDeepLinkHandler(httpScheme = "https"),
            ShowSchemeDeepLinkHandler("https", get()),
            SeasonSchemeDeepLinkHandler(getDeviceType(androidContext()) != DeviceType.TELEVISION, "https"),
            SeasonHostDeepLinkHandler(getDeviceType(androidContext()) != DeviceType.TELEVISION, "https"),
        )
    }

    // Every plugin below is bound as ApplicationPlugin; the distinct qualifier on each is what
    // lets them coexist and be requested one by one.
    single<ApplicationPlugin>(qualifier = sessionTimerPluginQualifier) {
        SessionTimerPlugin(
            sessionTimerViewModel = get(),
            sessionTimerUtils = get(),
        )
    }

    // Unlike the other plugins, this one is given a new BranchSdkHelper and the ContentNavigator
    // object directly rather than through Koin.
    single<ApplicationPlugin>(qualifier = branchPluginQualifier) {
        BranchPlugin(
            branchSdk = BranchSdkHelper(),
            authFeature = get(),
            userFeature = get(),
            activityUtils = ContentNavigator,
        )
    }

    single<ApplicationPlugin>(qualifier = downloadBottomSheetPluginQualifier) {
        DownloadsPlugin(
            downloadBottomSheetViewModel = get(),
            downloadsSettingsNavigationReducer = get(),
            navigationFeature = get(),
            playbackScreenReducer = get(),
            downloadsNavigationReducer = get(),
            activityHelper = get(),
        )
    }

    single<ApplicationPlugin>(qualifier = downloadsPlayerPluginQualifier) {
        OfflinePlaybackPlugin(
            playbackScreenReducer = get(),
        )
    }

    single<ApplicationPlugin>(qualifier = downloadsInfoSheetPluginQualifier) {
        DownloadInfoSheetPlugin(
            downloadInfoSheetReducer = get(),
        )
    }

    // The viewController injected here is the ViewController single defined next, so the plugin
    // and any other ViewController consumer share one instance.
    single<ApplicationPlugin>(qualifier = downloadErrorDialogPluginQualifier) {
        DialogPlugin(
            viewController = get(),
            dispatcherProvider = get(),
        )
    }

    // stateStore must be requested with commonDialogStateQualifier; without it Koin would look for
    // an unqualified definition of that type instead.
    single<ViewController> {
        ViewController(
            downloadManagerProvider = get(),
            observeDownloadSummaryUseCase = get(),
            mobileDialogFactory = get(),
            errorMapper = get(),
            stateStore = get(commonDialogStateQualifier),
            reporter = get(),
        )
    }

    // Obtained once on first request, with the application context; the Cast library expects
    // getSharedInstance to be called on the main thread, so the first resolution should happen
    // there.
    single<CastContext> {
        CastContext.getSharedInstance(androidContext())
    }

    // Default app-wide preferences, built once from the application context.
    single<SharedPreferences> (sharedPreferencesQualifier) {
        PreferenceManager.getDefaultSharedPreferences(androidContext())
    }

    // A new ReportingInteractor is built per request from two dependencies resolved by constructor
    // type.
    factory<ReportingInteractor> {
        ReportingInteractor(get(), get())
    }

    // A new availability checker is built for each request, while the provider below is created
    // once and shared.
    factory {
        CastAvailabilityChecker(get())
    }

    single {
        CastContextProvider(get(), get())
    }

    factory<AliasListProvider> {
        AliasListProvider(get())
    }

    // The orientation is checked each time a router is requested, because this is a factory: a
    // request made while the device is landscape yields forceWhoIsWatching = true, and a request
    // made in portrait yields false.
    factory<SplashRouter> {
        LaunchEventRouter(
            forceWhoIsWatching = getScreenOrientation(androidContext()) == Configuration.ORIENTATION_LANDSCAPE,
            getLaunchModeUseCase = get(),
            getWhoIsWatchingUseCase = get(),
        )
    }

    factory { ShowEarlierCtaFactory() }

    factory<AppLifecycleOwner?> { null }

    single<MobileDialogFactory> {
        com.veltavo.plus.presentation.ui.mappers.DownloadErrorMapper()
    }

    // Registered as a single, so every DownloadErrorMapper consumer receives the same
    // EpisodeDownloadFailureMapper instance.
    single<DownloadErrorMapper> {
        EpisodeDownloadFailureMapper()
    }

    // The app's bundled config, its backend config cache (one instance under both names) and the
    // definitions built on them, which no other module registers.
    single<LocalConfigDataSource> { DplusApacConfigProvider() }
    single { ConfigCache2() } bind ConfigCache::class
    // A new ResourceProvider around the application context is built per request.
    factory { ResourceProvider(androidContext()) }
    factory { VersionMapper() }
    // Its four constructor arguments are resolved by parameter type each time; if any has no
    // definition in the started graph, Koin throws when this factory is requested, not at startup.
    factory<ForceUpdateRepository> { ForceUpdateRepositoryImpl(get(), get(), get(), get()) }
    // Built anew per request, with its single dependency resolved at that moment.
    factory { IsForceUpdateRequiredUseCase(get()) }
} + presentationModules + domainModules + legacyUserOnboardingModules + scrollableNavBarModules + appModules + DialogModules.modules + epgModule + SessionTimerModules.modules
