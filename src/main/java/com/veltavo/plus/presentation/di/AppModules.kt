/*
 * Declares the app's Koin definitions, mostly view model factories, and joins them with the
 * feature modules into the single `modules` list. Each `viewModel` block builds one view model: it
 * resolves the dependencies with `get` and passes them by position, or by name in
 * `PaywallViewModel2`. The `factory` and `single` definitions supply helpers such as `Resettable`,
 * `ClientIdProvider` and `GetUserTerritoryUseCase` that the later view model blocks use. Koin
 * resolves a `get` only when the definition runs, so a block can use a definition declared further
 * down. `SubscriptionViewModel`, `AccountMenuViewModel`, `SignInViewModel` and `PaywallViewModel2`
 * all take `PurchaseErrorResponse` from one named scope, reached through `CommonsKoinComponent`.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.legacy.contentrating.di.contentRatingModules
import android.content.SharedPreferences
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.newCommons.CommonsKoinComponent
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.banners.presentation.viewmodel.BannerViewModel
import com.veltavo.plus.cast.CastContextProvider
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.auth.domain.ObserveUserLoginStateUseCase
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.iap.domain.usecases.CheckoutUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetSelectedPricePlanDescriptionUseCase
import com.veltavo.plus.common.iap.domain.usecases.IsPlanManagementEnabledUseCase
import com.veltavo.plus.common.profile.domain.usecases.ActiveProfileIdUseCase
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.common.profile.domain.usecases.ProfileListUseCase
import com.veltavo.plus.common.profile.domain.usecases.UpdateProfileUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.common.user.domain.usecases.GetUserNameUseCase
import com.veltavo.plus.compositions.selectors.presentation.state.di.module as stateDiModule
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.di.sharedPreferencesQualifier
import com.veltavo.plus.domain.usecases.AuthConfigLoader
import com.veltavo.plus.domain.usecases.CompletableStringUseCase
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.domain.usecases.GetCollectionLinksUseCase
import com.veltavo.plus.domain.usecases.GetLunaUserUseCase
import com.veltavo.plus.domain.usecases.GetSearchTargetLinksUseCase
import com.veltavo.plus.domain.usecases.LoggedInUseCase
import com.veltavo.plus.domain.usecases.MyListRemoveUseCase
import com.veltavo.plus.domain.usecases.PaywallTextUseCase
import com.veltavo.plus.domain.usecases.TabbedPageTypeEmitter
import com.veltavo.plus.domain.usecases.featureflags.IsMyListEnabledUseCase
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsEligibilityMediator
import com.veltavo.plus.downloads.playback.presentation.infrastructure.di.modules as playbackModules
import com.veltavo.plus.downloads.presentation.infrastructure.di.infrastructureModule
import com.veltavo.plus.downloads.settings.home.presentation.state.di.homeStateModule as settingsHomeStateModule
import com.veltavo.plus.downloads.settings.home.presentation.viewmodels.di.viewModelModule
import com.veltavo.plus.common.presentation.main.viewmodels.di.viewModelModule as mainViewModelModule
import com.veltavo.plus.downloads.settings.quality.presentation.state.di.module as qualityStateModule
import com.veltavo.plus.downloads.settings.quality.presentation.viewmodels.di.qualityModule
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import com.veltavo.plus.deeplink.DeepLinkRouter
import com.veltavo.plus.feedback.FeedbackTracker
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.launch.data.persistence.api.LaunchStateDataSource
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSource
import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase
import com.veltavo.plus.presentation.utils.ClientIdProvider
import com.veltavo.plus.presentation.utils.RefreshListener
import com.veltavo.plus.presentation.utils.DeeplinkNavigator
import com.veltavo.plus.presentation.viewmodel.AboutMenuViewModel
import com.veltavo.plus.presentation.viewmodel.AccountMenuViewModel
import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import com.veltavo.plus.presentation.viewmodel.CastViewModel
import com.veltavo.plus.presentation.viewmodel.CastViewModel2
import com.veltavo.plus.presentation.viewmodel.EmailChangeViewModel
import com.veltavo.plus.presentation.viewmodel.HomeViewModel
import com.veltavo.plus.presentation.viewmodel.ItemsViewModel2
import com.veltavo.plus.domain.usecases.FavoriteToggleNotifyUseCase
import com.veltavo.plus.domain.apppreferences.AppFlagObserverImpl
import com.veltavo.plus.domain.apppreferences.AppFlagProviderImpl
import com.veltavo.plus.domain.apppreferences.ClearCacheImpl
import com.veltavo.plus.domain.apppreferences.ClearHistoryImpl
import com.veltavo.plus.domain.apppreferences.ClearSubscriptionsImpl
import com.veltavo.plus.domain.apppreferences.ResetPreferencesImpl
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionFlagProvider
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionFlagProviderAlt
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionFlagProviderSecondary
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionFlagWriter
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionFlagWriterAlt
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionFlagWriterSecondary
import com.veltavo.plus.domain.apppreferences.toolbarIcon.ToolbarIconFlagProvider
import com.veltavo.plus.domain.apppreferences.toolbarIcon.ToolbarIconResetter
import com.veltavo.plus.domain.apppreferences.toolbarIcon.ToolbarIconWriter
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore
import com.veltavo.plus.persistence.launch.SubscriptionJourneyPreferences
import com.veltavo.plus.presentation.viewmodel.debug.DebugPreferencesViewModel
import com.veltavo.plus.presentation.viewmodel.MyListViewModel
import com.veltavo.plus.ui.components.viewmodels.MyListViewModel as MyListButtonViewModel
import com.veltavo.plus.presentation.viewmodel.PasswordChangeViewModel
import com.veltavo.plus.presentation.viewmodel.ProfileSwitcherViewModel
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel3
import com.veltavo.plus.presentation.viewmodel.RegisterViewModel
import com.veltavo.plus.presentation.viewmodel.SearchViewModel
import com.veltavo.plus.presentation.viewmodel.SubscriptionViewModel
import com.veltavo.plus.presentation.viewmodel.WebViewModel
import com.veltavo.plus.presentation.viewmodel.SignInViewModel
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel4
import com.veltavo.plus.presentation.viewmodel.LapsedUserViewModel
import com.veltavo.plus.presentation.mappers.IapSubscriptionMapper
import com.veltavo.plus.common.iap.domain.usecases.GetProductsUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPromotionEnabledUseCase
import com.veltavo.plus.domain.usecases.SelectedAvatarUrlUseCase
import com.veltavo.plus.domain.usecases.UserSubscriptionChecker
import com.veltavo.plus.presentation.viewmodel.ForgotPasswordViewModel
import com.veltavo.plus.presentation.fragments.utils.RestorePurchaseUiDelegate
import com.veltavo.plus.presentation.viewmodel.utils.Resettable
import com.veltavo.plus.presentation.viewmodel.utils.RestorePurchaseViewModel
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldShowPaywallUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetPurchaseUseCaseImpl
import com.veltavo.plus.common.iap.domain.usecases.GetProductUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetProductUseCaseImpl
import com.veltavo.plus.domain.usecases.WelcomePageStateUseCase
import com.veltavo.plus.presentation.states.AccountStateStore
import com.veltavo.plus.presentation.states.PurchaseRegistrationStore
import com.veltavo.plus.presentation.viewmodel.PaywallViewModel2
import com.veltavo.plus.presentation.viewmodel.ProfileEditViewModel
import com.veltavo.plus.presentation.viewmodel.ProfileLanguageViewModel
import com.veltavo.plus.presentation.viewmodel.ItemsViewModel
import com.veltavo.plus.presentation.viewmodel.AppInfoState
import com.veltavo.plus.presentation.viewmodel.DtcPageErrorViewModel
import com.veltavo.plus.domain.usecases.SupportedLanguagesUseCase
import com.veltavo.plus.domain.usecases.LanguageUpdater
import com.veltavo.plus.ui.components.utils.helpers.ErrorViewPresenter
import org.koin.android.ext.koin.androidContext
import com.veltavo.plus.domain.usecases.AvatarFinder
import com.veltavo.plus.domain.usecases.ProfileDeleter
import com.veltavo.plus.domain.usecases.CreateProfileUseCase
import com.veltavo.plus.domain.usecases.ProfileCreator
import com.veltavo.plus.domain.usecases.ContentRestrictionLevelUseCase
import com.veltavo.plus.domain.usecases.PrivacyPolicyUseCaseImpl
import com.veltavo.plus.domain.usecases.featureflags.AgeRestrictionEnabledUseCase
import com.veltavo.plus.domain.usecases.featureflags.GetChangeLanguageUseCase
import com.veltavo.plus.domain.usecases.featureflags.ProfilePinPromptEnabledUseCase
import com.veltavo.plus.common.config.urls.domain.usecases.FetchUrlsUseCase
import com.veltavo.plus.common.config.domain.CachedConfigRepository
import com.veltavo.plus.common.user.domain.usecases.GetUserTerritoryUseCase
import com.veltavo.plus.presentation.viewmodel.userterms.CommunicationSettingsViewModel
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import com.veltavo.plus.sportsschedule.main.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.sportsschedule.mobile.presentation.viewmodels.SportsScheduleViewModel
import com.veltavo.plus.sportsschedule.mobile.ui.components.factories.ShowEarlierCtaFactory
import com.google.android.gms.cast.framework.CastContext
import org.koin.androidx.viewmodel.dsl.viewModel
import com.veltavo.plus.presentation.cards.state.hubcard.HubCardReducer
import com.veltavo.plus.presentation.cards.viewmodels.hubcard.HubCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.hubcard.HubCardViewModel2
import com.veltavo.plus.infrastructure.date.JodaDateProvider
import com.veltavo.plus.presentation.cards.mappers.videocard.ListVideoCardMapper
import com.veltavo.plus.presentation.cards.mappers.videocard.VideoProgressMapper
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardReducer
import com.veltavo.plus.presentation.cards.viewmodels.videocard.VideoCardViewModel
import com.veltavo.plus.presentation.cards.viewmodels.videocard.di.VideoCardViewModelFactory
import com.veltavo.plus.presentation.dialogs.state.di.DialogStateQualifiers
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin's `+` on modules builds a list, so the lambda module and the feature modules after the
 * closing brace come out as one `List<Module>`. A definition duplicated across these modules is
 * handled by Koin's override rules when they are loaded together.
 */
val modules: List<Module> = module {
    /** View Models **/
    viewModel {
        // The shared preferences are the instance registered under `sharedPreferencesQualifier`.
        // An unqualified `SharedPreferences` definition, if there is one, is not used here.
        CastViewModel(
            get<SharedPreferences>(sharedPreferencesQualifier),
            get<CastContextProvider>(),
            get<AnalyticsFacade>(),
            get<FeedbackTracker>()
        )
    }
    // The schedule view model gets the factory for the "show earlier" call to action plus
    // dispatchers, both from the graph.
    viewModel {
        ScheduleViewModel(get<ShowEarlierCtaFactory>(), get<DispatcherProvider>())
    }
    // Needs only the dispatcher provider, so the mobile sports schedule has no other graph
    // dependencies at construction.
    viewModel {
        SportsScheduleViewModel(get<DispatcherProvider>())
    }
    // Takes the Cast framework's `CastContext` directly, not the `CastContextProvider` that
    // `CastViewModel` uses, so a `CastContext` definition must exist in one of the joined modules.
    viewModel {
        CastViewModel2(get<CastContext>(), get<ContentFeature>())
    }
    viewModel {
        // The constructor order is login, purchase, paywall text, error response, logged-in use case,
        // dispatchers, analytics, plugin. The arguments are positional, so the order must match
        // the declared parameters.
        SubscriptionViewModel(
            get<LoginFeature>(),
            get<PurchaseFeature>(),
            get<PaywallTextUseCase>(),
            // Resolved from a scope whose id and qualifier are derived from the class name
            CommonsKoinComponent().getKoin().getOrCreateScope(
                named(PurchaseErrorResponse::class.qualifiedName!!).value + ".id",
                named(PurchaseErrorResponse::class.qualifiedName!!)
            ).get<PurchaseErrorResponse>(),
            get<LoggedInUseCase>(),
            get<DispatcherProvider>(),
            get<AnalyticsFacade>(),
            get<GiKitPlugin>()
        )
    }
    // `SessionTimerViewModel` is resolved with a plain `get`, not through a view model owner. The
    // instance therefore follows whatever definition type the graph registers for it.
    viewModel {
        SearchViewModel(
            get<GetSearchTargetLinksUseCase>(),
            get<TabbedPageTypeEmitter>(),
            get<AnalyticsFacade>(),
            get<GetLaunchModeUseCase>(),
            get<DispatcherProvider>(),
            get<SessionTimerViewModel>()
        )
    }
    // Download eligibility, dispatchers and the consent configuration source are all resolved from
    // the graph by type.
    viewModel {
        ItemsViewModel2(
            get<DownloadsEligibilityMediator>(),
            get<DispatcherProvider>(),
            get<OneTrustConfigDataSource>()
        )
    }
    // Every dependency is resolved into a local first and then handed to the constructor by
    // position. Some constructor positions differ from the resolve order (`getLunaUserUseCase` is
    // resolved third but passed thirteenth), so a change to the `AccountMenuViewModel` parameter
    // order has to be matched here.
    viewModel {
        // Resolved from a scope whose id and qualifier are derived from the class name
        val purchaseErrorResponse = CommonsKoinComponent().getKoin().getOrCreateScope(
            named(PurchaseErrorResponse::class.qualifiedName!!).value + ".id",
            named(PurchaseErrorResponse::class.qualifiedName!!)
        ).get<PurchaseErrorResponse>()
        // Passed second to the constructor, straight after `purchaseErrorResponse`, even though it
        // is resolved first after the scoped lookup.
        val lunaSdk = get<LunaSdk>()
        val getLunaUserUseCase = get<GetLunaUserUseCase>()
        // Goes to the constructor fourth, after `getCollectionLinksUseCase`, which is resolved
        // much later in this block.
        val configCache = get<ConfigCache2>()
        val profileListUseCase = get<ProfileListUseCase>()
        val launchPersistence = get<LaunchStateDataSource>()
        val analyticsFacade = get<AnalyticsFacade>()
        val lunaProfileDataSource = get<LunaProfileDataSource>()
        val updateProfileUseCase = get<UpdateProfileUseCase>()
        // `dispatcherProvider` and `activeProfileIdUseCase` swap places in the constructor call
        // (activeProfileIdUseCase eighth, dispatcherProvider ninth) compared with this resolve
        // order.
        val dispatcherProvider = get<DispatcherProvider>()
        val activeProfileIdUseCase = get<ActiveProfileIdUseCase>()
        val getUserLoginStateUseCase = get<GetUserLoginStateUseCase>()
        val getCollectionLinksUseCase = get<GetCollectionLinksUseCase>()
        val giKitPlugin = get<GiKitPlugin>()
        val isSignUpAllowedUseCase = get<IsSignUpAllowedUseCase>()
        val refreshListener = get<RefreshListener>()
        val completableStringUseCase = get<CompletableStringUseCase>()
        val getIapEnabledUseCase = get<GetIapEnabledUseCase>()
        // Another view model resolved by plain `get`, like `SessionTimerViewModel` in the search
        // block, so the banner instance follows its own definition type.
        val bannerViewModel = get<BannerViewModel>()
        val connectivityProvider = get<ConnectivityProvider>()
        // The constructor receives twenty arguments. For example `analyticsFacade`, resolved
        // seventh, goes tenth, and `getUserLoginStateUseCase`, resolved eleventh, goes twelfth.
        AccountMenuViewModel(
            purchaseErrorResponse,
            lunaSdk,
            getCollectionLinksUseCase,
            configCache,
            profileListUseCase,
            launchPersistence,
            updateProfileUseCase,
            activeProfileIdUseCase,
            dispatcherProvider,
            analyticsFacade,
            lunaProfileDataSource,
            getUserLoginStateUseCase,
            getLunaUserUseCase,
            giKitPlugin,
            isSignUpAllowedUseCase,
            refreshListener,
            completableStringUseCase,
            getIapEnabledUseCase,
            bannerViewModel,
            connectivityProvider
        )
    }
    // The profile switcher reuses the profile list, active profile and update use cases that the
    // account menu also takes, each resolved separately by type.
    viewModel {
        ProfileSwitcherViewModel(
            get<ProfileListUseCase>(),
            get<ActiveProfileIdUseCase>(),
            get<UpdateProfileUseCase>(),
            get<DispatcherProvider>()
        )
    }
    // Password change validation draws on the auth config loader and `UserFeature`. Strings come
    // through `ResourceProvider`, not a context.
    viewModel {
        PasswordChangeViewModel(
            get<ResourceProvider>(),
            get<AuthConfigLoader>(),
            get<UserFeature>(),
            get<AnalyticsFacade>()
        )
    }
    // My list observes the login state via `ObserveUserLoginStateUseCase` and checks a feature
    // flag through `IsMyListEnabledUseCase`, alongside the remove use case.
    viewModel {
        MyListViewModel(
            get<AnalyticsFacade>(),
            get<ObserveUserLoginStateUseCase>(),
            get<DispatcherProvider>(),
            get<MyListRemoveUseCase>(),
            get<IsMyListEnabledUseCase>()
        )
    }
    // The debug screen's view model (MobileGooglePlayDebugActivity's preferences), on the launch preferences store.
    viewModel {
        // A single `LaunchDataStore` is resolved once and shared by every launch-backed helper
        // built below, so all of them act on the same store instance.
        val launch = get<LaunchDataStore>()
        // The preferences object's one dependency is inferred from its constructor parameter type.
        // The six subscription flag providers and writers below all wrap this one instance.
        val subscriptionJourney = SubscriptionJourneyPreferences(get())
        // The positional order is six launch helpers, then dispatchers, then six subscription
        // helpers, then three toolbar-icon helpers. All helpers are built here with `new` rather
        // than registered in Koin, so each view model gets fresh wrappers.
        DebugPreferencesViewModel(
            AppFlagObserverImpl(launch), ClearHistoryImpl(launch), ResetPreferencesImpl(launch),
            AppFlagProviderImpl(launch), ClearSubscriptionsImpl(launch), ClearCacheImpl(launch),
            get<DispatcherProvider>(),
            SubscriptionFlagProviderSecondary(subscriptionJourney), SubscriptionFlagProvider(subscriptionJourney),
            SubscriptionFlagProviderAlt(subscriptionJourney), SubscriptionFlagWriter(subscriptionJourney),
            SubscriptionFlagWriterAlt(subscriptionJourney), SubscriptionFlagWriterSecondary(subscriptionJourney),
            ToolbarIconResetter(launch), ToolbarIconWriter(launch), ToolbarIconFlagProvider(launch)
        )
    }
    // The my-list button's view model (MyListButton asks its activity or fragment for it).
    viewModel {
        // The bare `get()` calls take their types from the constructor parameters. The
        // favorite-toggle use case is built inline around the definition qualified
        // `"favoriteToggle"`, so that named definition must exist or creation fails.
        MyListButtonViewModel(
            get(), get(), get(), get(),
            FavoriteToggleNotifyUseCase(get(named("favoriteToggle"))),
            get(), get<AnalyticsFacade>(), get<FeedbackTracker>()
        )
    }
    // Registration takes the auth config twice over, as `GetAuthConfigUseCase` and
    // `AuthConfigLoader`, plus the selected price plan description from the factory declared
    // further down.
    viewModel {
        RegisterViewModel(
            get<LunaSdk>(),
            get<ResourceProvider>(),
            get<GetAuthConfigUseCase>(),
            get<AuthConfigLoader>(),
            get<ClientIdProvider>(),
            get<AnalyticsFacade>(),
            get<DispatcherProvider>(),
            get<GetSelectedPricePlanDescriptionUseCase>()
        )
    }
    // Bound under the `HomeViewModel` type, not `PurchaseViewModel3`, so a caller has to ask for
    // `HomeViewModel` to get this instance.
    viewModel<HomeViewModel> {
        // This compiles only because `PurchaseViewModel3` is a subtype of `HomeViewModel`. Asking
        // for `PurchaseViewModel3` by its own type finds no definition here.
        PurchaseViewModel3(
            get<DispatcherProvider>(),
            get<CheckoutUseCase>(),
            get<PurchaseFeature>(),
            get<GetUserNameUseCase>(),
            get<IsPlanManagementEnabledUseCase>(),
            get<BannerViewModel>()
        )
    }
    // The playlist player's view model, shared by the playlist views of one screen.
    viewModel {
        // The reducer is constructed inline, so every player view model gets its own
        // `VideoReducer`. The reducer and the view model each resolve their own
        // `DispatcherProvider`.
        com.veltavo.plus.presentation.viewmodel.VideoPlayerViewModel(
            get<DispatcherProvider>(),
            com.veltavo.plus.presentation.viewmodel.state.VideoReducer(get<DispatcherProvider>()),
            get<SessionTimerViewModel>()
        )
    }
    // The analytics view model every BaseActivity screen reports its load and clicks through.
    viewModel { AnalyticsTrackingViewModel(get<AnalyticsFacade>()) }
    // The web view model depends only on analytics, so it has no navigation or config
    // dependencies.
    viewModel { WebViewModel(get<AnalyticsFacade>()) }
    // About menu links come from the same collection links use case the account menu uses.
    // Navigation goes through `PageNavigationController`, and the consent config is resolved from
    // the graph.
    viewModel {
        AboutMenuViewModel(
            get<GetCollectionLinksUseCase>(),
            get<PageNavigationController>(),
            get<AnalyticsFacade>(),
            get<FeedbackTracker>(),
            get<OneTrustConfigDataSource>()
        )
    }
    // The positional order is user feature, auth config, analytics, dispatchers.
    viewModel {
        EmailChangeViewModel(get<UserFeature>(), get<GetAuthConfigUseCase>(), get<AnalyticsFacade>(), get<DispatcherProvider>())
    }
    // All three dependencies are inferred from the constructor's parameter types.
    viewModel { CommunicationSettingsViewModel(get(), get(), get()) }
    // Resolved the same way as the communication settings view model, with three dependencies
    // inferred by type.
    viewModel { com.veltavo.plus.presentation.viewmodel.userterms.UserTermsViewModel(get(), get(), get()) }
    // Registered under the interface type, so `RegisterViewModel`'s
    // `get<GetSelectedPricePlanDescriptionUseCase>()` gets a fresh implementation on each resolve.
    factory<GetSelectedPricePlanDescriptionUseCase> { com.veltavo.plus.common.iap.domain.usecases.GetSelectedPricePlanDescriptionUseCaseImpl(get()) }
    // The account menu's profile switch: the profile's language through the domain module's repository.
    factory<CompletableStringUseCase> { com.veltavo.plus.domain.usecases.ChangeProfileLanguageUseCase(get()) }
    // A content grid's hub cards: each card holder gets its own view model and reducer.
    factory { HubCardReducer() }
    // Bound as `HubCardViewModel`, so callers must ask for that type. The single inferred
    // dependency is whatever `HubCardViewModel2`'s constructor declares.
    factory<HubCardViewModel> { HubCardViewModel2(get()) }
    // A page's hero (BaseHeroView): its call to action, from the sign-in state and the IAP and sign-up settings.
    factory { com.veltavo.plus.presentation.viewmodel.HeroCtaViewModel(get(), get(), get(), get()) }
    // Extended, detail and primary video rows: each card holder gets its own view model and reducer.
    factory { VideoCardReducer() }
    // The mapper chain is built by hand with a new `JodaDateProvider`, so the date source here is
    // never replaced through the graph.
    factory { ListVideoCardMapper(VideoProgressMapper(JodaDateProvider())) }
    // The first commit's definition, which hands the card the downloads' use cases too.
    factory<VideoCardViewModel> { VideoCardViewModelFactory(this, it) }
    // Sign-in (the splash's sign-in route and its sign-in screen), with the restore-purchase delegate it shares.
    factory { ClientIdProvider(get<LunaSdk>()) }
    // This factory supplies both `SignInViewModel` and `RestorePurchaseViewModel` with a new
    // territory use case on each resolve.
    factory { GetUserTerritoryUseCase(get()) }
    // Bound to the interface that `RestorePurchaseViewModel` asks for by type just below.
    factory<GetPurchaseUseCase> { GetPurchaseUseCaseImpl(get()) }
    // The delegate is a factory, so each resolve creates a new delegate instance.
    factory { RestorePurchaseUiDelegate(get()) }
    // The restore-purchase view model is bound only as `Resettable`. `SignInViewModel`'s
    // `get<Resettable>()` therefore creates a new `RestorePurchaseViewModel` each time, outside
    // any view model owner.
    factory<Resettable> {
        RestorePurchaseViewModel(
            get<LoginFeature>(),
            get<AnalyticsFacade>(),
            get<GetPurchaseUseCase>(),
            get<GetUserTerritoryUseCase>(),
            get<DispatcherProvider>()
        )
    }
    // Positional order: SDK, resources, the restore `Resettable`, the scoped purchase error
    // response, client id, then the two paywall checks, analytics, territory and dispatchers. The
    // scoped lookup is written out inline, as in the subscription block.
    viewModel {
        SignInViewModel(
            get<LunaSdk>(),
            get<ResourceProvider>(),
            get<Resettable>(),
            CommonsKoinComponent().getKoin().getOrCreateScope(
                named(PurchaseErrorResponse::class.qualifiedName!!).value + ".id",
                named(PurchaseErrorResponse::class.qualifiedName!!)
            ).get<PurchaseErrorResponse>(),
            get<ClientIdProvider>(),
            get<ShouldShowPaywallUseCase>(),
            get<IsPaywallDisabledUseCase>(),
            get<AnalyticsFacade>(),
            get<GetUserTerritoryUseCase>(),
            get<DispatcherProvider>()
        )
    }
    // The password reset screen (the sign-in screen's forgot-password link).
    viewModel { ForgotPasswordViewModel(get<LunaSdk>(), get<ClientIdProvider>(), get<AnalyticsFacade>()) }
    // The price plan screen (the journey selector's route while the subscription journey is off)
    // and the purchase success screen it opens.
    viewModel {
        // `IapSubscriptionMapper` is created inline, so each purchase view model holds its own
        // mapper. The promotion flag comes last, after the dispatchers.
        PurchaseViewModel4(
            get<PurchaseFeature>(),
            get<LunaSdk>(),
            get<GetProductsUseCase>(),
            get<AnalyticsFacade>(),
            get<FeedbackTracker>(),
            get<DispatcherProvider>(),
            IapSubscriptionMapper(),
            get<IsPromotionEnabledUseCase>()
        )
    }
    // Both use cases are built inline, each around one dependency inferred from its constructor.
    viewModel { LapsedUserViewModel(SelectedAvatarUrlUseCase(get()), UserSubscriptionChecker(get())) }
    // The welcome screen (the splash graph's onboarding destination) with the cheapest plan's price.
    factory<GetProductUseCase> { GetProductUseCaseImpl(get()) }
    // A factory, so the welcome page state use case is rebuilt on every resolve. Its two
    // dependencies are inferred by type.
    factory { WelcomePageStateUseCase(get(), get()) }
    // This block uses named arguments, so unlike the other blocks it does not depend on parameter
    // order. `get<AccountStateStore>()` names the definition explicitly.
    // `PurchaseRegistrationStore` is constructed inline, so each paywall view model has its own
    // store.
    viewModel {
        PaywallViewModel2(
            purchaseErrorResponse = CommonsKoinComponent().getKoin().getOrCreateScope(
                named(PurchaseErrorResponse::class.qualifiedName!!).value + ".id",
                named(PurchaseErrorResponse::class.qualifiedName!!)
            ).get<PurchaseErrorResponse>(),
            resourceProvider = get(), welcomeConfigUseCase = get(), lunaSDK = get(),
            restorePurchaseViewModelDelegate = get(), isPaywallDisabledUseCase = get(), globalIdentityPlugin = get(),
            getCheapestPricePlanUseCase = get(), dispatcherProvider = get(), accountStateReducer = get<AccountStateStore>(),
            isSignUpAllowedUseCase = get(), isAmazonDPBundleOfferRedeemable = get(),
            purchaseRegistrationReducer = PurchaseRegistrationStore(), promotionEnabledUseCase = get(),
            deepLinkActionHandler = get()
        )
    }
    // The profile screens (ProfileActivity's who-is-watching graph and the account menu's manage profiles).
    viewModel {
        // Eighteen positional arguments mix graph lookups with use cases built inline around one
        // dependency each. Every bare `get()` is typed by the constructor parameter in that slot,
        // so moving a parameter changes what gets resolved there.
        ProfileEditViewModel(
            get(), get(), AvatarFinder(get()), ProfileDeleter(get()), CreateProfileUseCase(get()), ProfileCreator(get()), get(), get(),
            AgeRestrictionEnabledUseCase(get()), FetchUrlsUseCase(get()), get(), get(), GetChangeLanguageUseCase(get()),
            get(), ContentRestrictionLevelUseCase(get()), PrivacyPolicyUseCaseImpl(CachedConfigRepository(get())),
            ProfilePinPromptEnabledUseCase(get()), get()
        )
    }
    // The profile's language picker (ChangeLanguageActivity, from the edit profile screen).
    viewModel {
        // The supported-languages and language-updater use cases are built inline, and the six
        // other arguments are inferred by parameter type.
        ProfileLanguageViewModel(get(), SupportedLanguagesUseCase(get()), get(), LanguageUpdater(get()), get(), get(), get(), get())
    }
    // The app info screen (AppInfoActivity) and the no-network screen (NoNetworkActivity).
    viewModel { ItemsViewModel(get(), AppInfoState.of(androidContext())) }
    // The error presenter is constructed inline from two inferred dependencies. The view model
    // itself takes two more dependencies from the graph.
    viewModel { DtcPageErrorViewModel(ErrorViewPresenter(get(), get()), get(), get()) }
    // Routes the start (and screens opened from links) to the tab a saved deep link names.
    single { DeeplinkNavigator(get<LunaSdk>(), get<PageNavigationController>(), get<DeepLinkRouter>()) }
} + infrastructureModule +
    stateDiModule +
    playbackModules +
    settingsHomeStateModule +
    viewModelModule +
    mainViewModelModule +
    qualityStateModule +
    qualityModule +
    contentRatingModules +
    // The dialogs' stores and the season selector's shared items (SeasonSelectorView, its sheet).
    DialogStateQualifiers.module
