package com.veltavo.plus.di

import com.veltavo.plus.common.profile.data.repositories.LunaAgeRestrictedProfileRepository
import com.veltavo.plus.common.profile.domain.repositories.AgeRestrictedProfileRepository
import android.content.Context
import androidx.preference.PreferenceManager
import com.veltavo.luna.domain.usecases.profiles.CreateProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.DeleteProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.ProfileAvatarUseCase
import com.veltavo.luna.domain.usecases.profiles.SaveProfileUseCase
import com.veltavo.luna.features.ProfileManager
import com.veltavo.plus.LunaFeatureSetup
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.business.profile.domain.usecases.GetActiveProfile
import com.veltavo.plus.business.profile.data.repository.LunaActiveProfileRepository
import com.veltavo.plus.common.profile.domain.usecases.AvatarLocalData
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.business.profile.domain.usecases.IsToolbarProfileIconEnabled
import com.veltavo.plus.compositions.toolbars.presentation.state.home.HomeToolbarMapper
import com.veltavo.plus.compositions.toolbars.presentation.state.home.HomeToolbarNavigationStore
import com.veltavo.plus.compositions.toolbars.presentation.state.home.HomeToolbarStore
import com.veltavo.plus.toolbars.presentation.viewmodel.HomeToolbarViewModel
import com.veltavo.plus.toolbars.presentation.viewmodel.ToolbarViewModel
import com.veltavo.plus.common.config.domain.LoadConfigUseCase
import com.veltavo.plus.common.config.domain.LoadConfigUseCaseImpl
import com.veltavo.plus.config.MuxConfigProvider
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.auth.domain.ObserveUserLoginStateUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPromotionEnabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldShowPaywallUseCase
import com.veltavo.plus.common.profile.data.states.ProfileStateStore
import com.veltavo.plus.common.user.domain.usecases.GetUserNameUseCase
import com.veltavo.plus.data.DataCache
import com.veltavo.plus.data.FavoritesRepository
import com.veltavo.plus.di.qualifiers.navigateToAccountQualifier
import com.veltavo.plus.di.qualifiers.navigateToSettingsQualifier
import com.veltavo.plus.domain.usecases.AddFavoriteUseCase
import com.veltavo.plus.domain.usecases.RemoveFavoriteUseCase
import com.veltavo.plus.domain.usecases.featureflags.AsyncCollectionsUseCase
import com.veltavo.plus.infrastructure.mappers.ClientPlatformMapper
import com.veltavo.plus.launch.data.persistence.api.LaunchDataStore
import com.veltavo.plus.persistence.launch.LaunchPreferencesRepository
import com.veltavo.plus.persistence.launch.SubscriptionJourneyPreferences
import com.veltavo.plus.launch.data.persistence.api.LaunchStateDataSource
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel
import com.google.gson.Gson
import com.veltavo.plus.common.profile.data.repositories.LunaProfileRepository
import com.veltavo.plus.common.user.data.luna.LunaDataSource
import com.veltavo.plus.common.user.data.luna.LunaUserDataSource
import com.veltavo.plus.common.user.domain.repositories.UserRepository
import com.veltavo.plus.domain.usecases.LoggedInUseCase
import com.veltavo.plus.domain.usecases.UserAuthenticatedUseCase
import com.veltavo.plus.user.me.data.api.MeApi
import com.veltavo.plus.user.me.data.repositories.LunaMeRepository
import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository2
import com.veltavo.plus.compositions.bottomsheet.presentation.state.di.downloadsSheetModule
import com.veltavo.plus.data.di.DataQualifiers
import com.veltavo.plus.data.repositories.LegacyProfileRepository
import com.veltavo.plus.deeplink.DeepLinkPreferences
import com.veltavo.plus.deeplink.DeepLinkRouter
import com.veltavo.plus.domain.usecases.AuthConfigLoader
import com.veltavo.plus.domain.usecases.ContentByAliasUseCase
import com.veltavo.plus.downloads.downloader.data.di.module as downloaderDataModule
import com.veltavo.plus.downloads.offlinesupport.data.module as offlineSupportDataModule
import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase
import com.veltavo.plus.domain.usecases.FlagStreamUseCase
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.domain.usecases.GetCollectionLinksUseCase
import com.veltavo.plus.domain.usecases.GetSearchTargetLinksUseCase
import com.veltavo.plus.domain.usecases.LunaItemUpdater
import com.veltavo.plus.domain.usecases.TemplateEventUseCase
import com.veltavo.plus.presentation.viewmodel.ContentViewModel
import com.veltavo.plus.presentation.viewmodel.PageViewModel
import com.veltavo.plus.analytics.domain.usecases.account.UserProfileEventsImpl
import com.veltavo.plus.domain.usecases.ProfilesLoader
import com.veltavo.plus.hometerritory.data.HomeTerritoryRepository
import com.veltavo.plus.hometerritory.data.PreferencesHomeTerritoryRepository
import com.veltavo.plus.presentation.cards.mappers.videocard.BrandingLogoMapper
import com.veltavo.plus.presentation.viewmodel.DeepLinkViewModel
import com.veltavo.plus.sports.events.presentation.SportsEventTracker
import com.veltavo.plus.sports.events.presentation.adapter.SportsEventsAnalyticsAdapter
import com.veltavo.plus.ui.components.views.hero.HeroPrimaryViewModel
import io.reactivex.subjects.PublishSubject
import com.veltavo.luna.domain.usecases.user.UpdateConsentsUseCase
import com.veltavo.plus.data.repositories.LunaContentRepository
import com.veltavo.plus.domain.usecases.ContinueWatchingUseCase
import com.veltavo.plus.domain.usecases.GetCollectionUseCase
import com.veltavo.plus.domain.usecases.featureflags.GetAccountMarketingConsentUseCase
import com.veltavo.plus.domain.usecases.userterms.GetCommunicationSettingsTermUseCase
import com.veltavo.plus.domain.usecases.userterms.UpdateUserConsentsUseCase
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import com.veltavo.plus.ui.WorkScheduler
import com.veltavo.plus.ui.delegate.HomeChannelDelegate
import com.veltavo.plus.ui.recommendation.DefaultWatchNextDiffer
import com.veltavo.plus.ui.recommendation.RecommendationPredicate
import com.veltavo.di.playerModule
import com.veltavo.plus.presentation.viewmodel.player.playerViewModelModule
import com.veltavo.plus.adtech.di.adTechModule
import com.veltavo.luna.domain.repository.EuPortabilityRepository
import com.veltavo.plus.common.profile.domain.di.ProfileDomainModule
import com.veltavo.plus.di.modules.KoinAppModule
import com.veltavo.plus.domain.usecases.GetLunaUserUseCase
import com.veltavo.plus.domain.usecases.featureflags.IsMyListEnabledUseCase
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagCheck
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.gi.di.giModule
import com.veltavo.plus.iap.legacy.data.mappers.PurchaseMapper
import com.veltavo.plus.iap.legacy.presentation.viewmodels.LegacyPurchaseViewModel
import com.veltavo.plus.infrastructure.date.api.TimeFormatProvider
import com.veltavo.plus.interactor.AccountInteractor
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.locale.infrastructure.providers.LocaleProvider
import com.veltavo.plus.monetization.subscription.domain.usecases.SubscriptionJourneyUseCase
import com.veltavo.plus.portability.messaging.presentation.MessagingViewModel
import com.veltavo.plus.portability.messaging.view.MessagingPanelCreator
import com.veltavo.plus.portability.messaging.view.MessagingView
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyMapper
import com.veltavo.plus.ui.components.views.tabbed.tabbedComponentsModule
import org.koin.android.ext.koin.androidContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import com.veltavo.plus.splash.di.splashModule

/**
 * The app's own definitions that no other module list holds: the launcher's state, shared by the
 * splash activity and its fragments, and the navigation flags that a screen raises and the
 * application answers by opening the account or download settings screen, and the app-level use
 * cases and stores that the screens, workers and the SDK setup ask for.
 */
val appModules: List<Module> = listOf(
    module {
        viewModel { SplashViewModel() }
        single(navigateToAccountQualifier) { MutableStateFlow(false) }
        single(navigateToSettingsQualifier) { MutableStateFlow(false) }
        factory { GetUserLoginStateUseCase(get()) }
        factory { ObserveUserLoginStateUseCase(get()) }
        factory { GetUserNameUseCase(get()) }
        factory { GetActiveProfile(get()) }
        factory<com.veltavo.plus.business.profile.domain.repository.ProfileRepository> { LunaActiveProfileRepository(get()) }
        factory { AvatarLocalData(get()) }
        factory { LunaProfileDataSource(get(), get()) }
        // The home toolbar (the profile icon) of the tabbed pages.
        factory<ToolbarViewModel> {
            HomeToolbarViewModel(
                get(), HomeToolbarStore(get(), HomeToolbarMapper(get())), HomeToolbarNavigationStore(), get(),
                IsToolbarProfileIconEnabled(androidContext()),
            )
        }
        single { ProfileStateStore(get(), get()) }
        single { DataCache(androidContext()) }
        factory { LaunchStateDataSource(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
        single<LaunchDataStore> { LaunchPreferencesRepository(get(), SubscriptionJourneyPreferences(get())) }
        factory { ClientPlatformMapper() }
        factory { AsyncCollectionsUseCase(get()) }
        factory { IsPaywallDisabledUseCase(get()) }
        factory { ShouldShowPaywallUseCase(get(), get(), get()) }
        factory { IsPromotionEnabledUseCase(get()) }
        factory { FavoritesRepository(get()) }
        factory { AddFavoriteUseCase(get()) }
        factory { RemoveFavoriteUseCase(get()) }
        // The SDK's setup: the backend config load, the Mux config, the feature registrations and
        // the initializer the splash and the home-channel worker run.
        single<LoadConfigUseCase> { LoadConfigUseCaseImpl(get(), get(), get(), get()) }
        factory { MuxConfigProvider(androidContext(), get()) }
        single {
            LunaFeatureSetup(
                get(), androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            )
        }
        single {
            LunaSdkInitializer(
                context = androidContext(),
                lunaSDK = get(),
                lunaSdkFeatureInitializer = get(),
                configCache = get(),
                asyncCollectionsUseCase = get(),
                clientPlatformMapper = get(),
                loadConfigUseCase = get(),
                dispatcherProvider = get(),
            )
        }
        // The SDK's profile feature and its use cases.
        factory { ProfileAvatarUseCase(get()) }
        factory { SaveProfileUseCase(get()) }
        factory { CreateProfileUseCase(get()) }
        factory { DeleteProfileUseCase(get()) }
        single { ProfileManager(get(), get(), get(), get(), get()) }
        // The TV launcher's home channel and watch-next rows: the scheduler, the handler that
        // reschedules them when the app pauses, and what the workers inject.
        single { WorkScheduler(get()) }
        factory { WatchNextDataRefreshHandler(get(), androidContext()) }
        factory { LunaContentRepository(get()) }
        factory { GetCollectionUseCase(get()) }
        factory { ContinueWatchingUseCase(get()) }
        single { HomeChannelDelegate(androidContext(), get(), get(), get()) }
        factory<RecommendationPredicate> { DefaultWatchNextDiffer() }
        // The account's marketing consents (the user-terms use cases are in domainModules).
        factory { GetAccountMarketingConsentUseCase(get()) }
        factory { UpdateConsentsUseCase(get()) }
        factory { UpdateUserConsentsUseCase(get()) }
        factory { GetCommunicationSettingsTermUseCase(get()) }
        // App-wide providers and the use cases, mappers and view models the screens ask for that no
        // module of their own registers.
        single<DispatcherProvider> { CoroutineDispatcherProvider() }
        single { LocaleProvider() }
        factory { TimeFormatProvider(androidContext()) }
        factory { GetLunaUserUseCase(get()) }
        factory { IsMyListEnabledUseCase(get()) }
        // The profiles' PIN restriction switch (UserProfilesWithPinUseCase, ProfileEditViewModel):
        // on when the loaded feature config holds its section, which carries no fields.
        factory<FeatureFlagCheck> {
            val configCache = get<ConfigCache>()
            FeatureFlagCheck { configCache.getFeaturesConfig()?.pinRestriction != null }
        }
        factory { SportsTaxonomyMapper() }
        factory { AccountInteractor() }
        factory { SubscriptionJourneyUseCase(get()) }
        factory { PurchaseMapper() }
        viewModel { LegacyPurchaseViewModel(get()) }
        viewModel { PurchaseViewModel(get(), get()) }
        single { EuPortabilityRepository(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
        viewModel { MessagingViewModel(get()) }
        factory { MessagingPanelCreator() }
        factory { MessagingView() }
        // The context a localized activity's delegate hands out, built from the localized context
        // it is given; the app puts no theme of its own over it, so it is that context.
        factory<Context>(named("themedContext")) { (localizedContext: Context) -> localizedContext }
        // The start's stores and the use cases, mappers and view models the screens inject that
        // no module of their own registers.
        single { Gson() }
        single<ProfileRepository2> { LunaProfileRepository(get()) }
        single<AgeRestrictedProfileRepository> { LunaAgeRestrictedProfileRepository(get()) }
        factory<LunaDataSource> { LunaUserDataSource(get()) }
        factory<UserRepository> { LunaUserDataSource(get()) }
        factory<LoggedInUseCase> { UserAuthenticatedUseCase(get()) }
        factory<MeApi> { LunaMeRepository(get()) }
        single<HomeTerritoryRepository> {
            PreferencesHomeTerritoryRepository(PreferenceManager.getDefaultSharedPreferences(androidContext()))
        }
        // The hero's touched flag, which FlagEnable/FlagDisable/FlagStream use cases share.
        single(DataQualifiers.subjectQualifier()) { PublishSubject.create<Boolean>() }
        factory { FlagStreamUseCase(get(DataQualifiers.subjectQualifier())) }
        factory { GetAuthConfigUseCase(get()) }
        factory { GetLaunchModeUseCase(get()) }
        factory { AuthConfigLoader(get()) }
        factory { GetCollectionLinksUseCase(get()) }
        factory { GetSearchTargetLinksUseCase(get()) }
        factory { LegacyProfileRepository(get(), get()) }
        factory { ProfilesLoader(get()) }
        factory { ContentByAliasUseCase(get()) }
        factory { LunaItemUpdater(get()) }
        // The item info sheet's view model: its actions open the item's page or post its removal.
        factory { TemplateEventUseCase(get()) }
        viewModel<ContentViewModel> { PageViewModel(get(), get(), get(), get(), get(), UserProfileEventsImpl(get())) }
        factory { DeepLinkPreferences(androidContext(), get()) }
        factory { DeepLinkRouter(get(), get()) }
        viewModel { DeepLinkViewModel(get()) }
        viewModel { HeroPrimaryViewModel(get(), get(), get()) }
        factory<SportsEventTracker> { SportsEventsAnalyticsAdapter(get()) }
        factory { BrandingLogoMapper() }
    },
    // Modules of other parts that no list of the start names: the analytics and network
    // definitions, the GI plug-in, the player and the tabbed page's state.
    KoinAppModule,
    // The profile use cases (the active profile id stream the marketing manager and the profile
    // store observe).
    module { ProfileDomainModule.defineModule(this) },
    giModule,
    playerModule,
    playerViewModelModule,
    adTechModule,
    // The ad-tech manager the SDK setup registers the ad publishers with, and the consent manager.
    DomainModule,
    tabbedComponentsModule,
    downloadsSheetModule,
    offlineSupportDataModule,
    downloaderDataModule,
    // The launcher's splash flow.
    splashModule,
    // The idling counter the page view models take (the tabbed taxonomies page's).
    UtilsModule,
)
