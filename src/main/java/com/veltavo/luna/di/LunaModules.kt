/*
 * Declares the Koin modules that build the page SDK's object graph. lunaCoreModule creates one
 * Sonic client provider, meta handler and token handler, and hands them to SonicRepository, which
 * the graph also serves as AccountRemoteRepository and ResolverDelegate. AuthRepository in
 * lunaLoginModule takes the same provider and token handler, so a token it stores is the one
 * SonicRepository reads. Each `get()` is resolved by the type of the constructor parameter it
 * fills. `single` entries are created once and shared, `factory` entries are created anew on every
 * injection, and `viewModel` entries are created by Koin's view-model support.
 */
package com.veltavo.luna.di

import android.provider.Settings
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.domain.LunaPreferences
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.contentresolver.PlaybackResolver
import com.veltavo.luna.data.contentresolver.ResolverDelegate
import com.veltavo.luna.mappers.ContentMapper
import com.veltavo.luna.mappers.SonicErrorMapper
import com.veltavo.luna.utils.DeviceInfoProvider
import com.veltavo.utils.UserAgentBuilder
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.luna.domain.repository.AccountRemoteRepository
import com.veltavo.luna.domain.usecases.profiles.ProfileUseCase
import com.veltavo.luna.domain.usecases.profiles.SwitchProfileUseCaseImpl
import com.veltavo.luna.data.TokenHandler
import com.veltavo.luna.data.mappers.LunaArgsToParamsMapper
import com.veltavo.luna.domain.repository.AuthRepository
import com.veltavo.luna.domain.usecases.ContentRestrictionLevelsUseCase
import com.veltavo.luna.domain.usecases.GetArticleUseCase
import com.veltavo.luna.domain.usecases.GetChannelUseCase
import com.veltavo.luna.domain.usecases.GetConfigUseCase
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.domain.usecases.GetConfigurationUseCase
import com.veltavo.luna.domain.usecases.GetLinkUseCase
import com.veltavo.luna.domain.usecases.GetNextVideosUseCase
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.domain.usecases.GetPageRefreshStrategyUseCase
import com.veltavo.luna.domain.usecases.GetShowRouteUrlUseCase
import com.veltavo.luna.domain.usecases.GetShowUseCase
import com.veltavo.luna.domain.usecases.GetVideoUseCase
import com.veltavo.luna.domain.usecases.progress.PlaybackProgressReportUseCase
import com.veltavo.luna.domain.usecases.RemoveFromContinueWatchingUseCase
import com.veltavo.luna.domain.usecases.SearchShowsUseCase
import com.veltavo.luna.domain.usecases.SearchVideosUseCase
import com.veltavo.luna.domain.usecases.SubmitLunaArgsUseCase
import com.veltavo.luna.domain.usecases.UpdateItemsUseCase
import com.veltavo.luna.domain.usecases.favorites.AddFavoriteUseCase
import com.veltavo.luna.domain.usecases.favorites.GetFavoritesUseCase
import com.veltavo.luna.domain.usecases.favorites.RemoveFavoriteUseCase
import com.veltavo.luna.domain.usecases.language.GetSupportedLanguagesUseCase
import com.veltavo.luna.domain.usecases.login.ArkoseAuthUseCase
import com.veltavo.luna.domain.usecases.login.BasicAuthenticationUseCase
import com.veltavo.luna.domain.usecases.login.GetLoginStateUseCase
import com.veltavo.luna.domain.usecases.login.GetUserLoginStateUseCase
import com.veltavo.luna.domain.usecases.login.LinkDeviceUseCase
import com.veltavo.luna.domain.usecases.login.LoginUseCase
import com.veltavo.luna.domain.usecases.login.ReCaptchaAuthenticationUseCase
import com.veltavo.luna.domain.usecases.login.RegisterUseCaseImpl
import com.veltavo.luna.domain.usecases.login.RestorePurchaseUseCase
import com.veltavo.luna.domain.usecases.login.UpdateUserTokenUseCase
import com.veltavo.luna.domain.usecases.logout.ClearCacheUseCase
import com.veltavo.luna.domain.usecases.logout.LogoutUseCase
import com.veltavo.luna.domain.usecases.user.ChangePasswordUseCase
import com.veltavo.luna.domain.usecases.user.GetFirstVideoForShowUseCase
import com.veltavo.luna.domain.usecases.user.GetTermsUseCase
import com.veltavo.luna.domain.usecases.user.GetVideoByShowAltIdUseCase
import com.veltavo.luna.features.ArticleFeature
import com.veltavo.luna.features.AuthFeature
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.features.navigation.back.DefaultOnBackPressedCallbackManager
import com.veltavo.luna.features.navigation.back.OnBackPressedCallbackManager
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.features.analytics.AnalyticsTracker
import com.veltavo.luna.features.analytics.UserAnalyticsFeature
import com.veltavo.luna.features.localization.LanguageManager
import com.veltavo.luna.features.localization.LocalizationRepository
import com.veltavo.luna.features.persistence.JsonSerializer
import com.veltavo.luna.features.persistence.PreferencesStorage
import com.veltavo.luna.mappers.CollectionMapper
import com.veltavo.luna.mappers.DefaultVideoMapper
import com.veltavo.luna.mappers.LunaErrorMapper
import com.veltavo.luna.mappers.VideoMapper
import com.veltavo.luna.presentation.LocalizedApplication
import com.veltavo.luna.presentation.viewmodel.LunaPageLoaderViewModel
import com.veltavo.luna.presentation.viewmodel.PageViewModel
import com.veltavo.luna.templateengine.NavigationAbstractFactory
import com.veltavo.luna.templateengine.PageAbstractFactory
import com.veltavo.luna.templateengine.TemplateEngine
import com.veltavo.luna.utils.SharedPreferencesProvider
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/** The SDK's core: its façade, the Sonic client it initialises per realm, the token the client writes and the repository over both. */
val lunaCoreModule = module {
    // One provider for the whole app, so the client that SonicRepository initialises for a realm
    // is the same client AuthRepository reaches through its own service getter.
    single { SonicClientProvider() }
    // Injected here rather than left to SonicRepository's default argument, so every consumer of
    // the graph shares one meta handler.
    single { SonicMetaHandler() }
    // Shared by SonicRepository and AuthRepository. AuthRepository's init copies a stored user
    // token into it, and a non-blank token there makes SonicRepository's initialize skip fetching
    // an anonymous one.
    single { TokenHandler() }
    // The three `get()` calls resolve to the provider, token handler and meta handler above, by
    // parameter type. The `binds` clause makes a request for AccountRemoteRepository or
    // ResolverDelegate return this same instance, not a second repository.
    single { SonicRepository(get(), get(), get()) } binds arrayOf(AccountRemoteRepository::class, ResolverDelegate::class)
    // The player's stream lookup: a video's or channel's playback info from the backend.
    single<ContentResolver> {
        // The error mapper, content mapper and device-info wrapper are built inline, so they are
        // private to this resolver and are not served by the graph. The device-info provider is
        // built from the application context.
        PlaybackResolver(get(), SonicErrorMapper(), ContentMapper(), DeviceInfoProvider(com.veltavo.deviceinfo.DeviceInfoProvider(androidContext(), UserAgentBuilder())))
    }
    // The switch-profile use case gets a new instance on each injection.
    factory<ProfileUseCase> { SwitchProfileUseCaseImpl(get()) }
    single { LunaSdk(get(), get()) }
    factory {
        // This lambda is stored, not run, so the mapper reads the ANDROID_ID setting each time it
        // builds parameters. A null answer becomes an empty id.
        LunaArgsToParamsMapper {
            Settings.Secure.getString(androidContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        }
    }
    factory { SubmitLunaArgsUseCase(get(), get()) }
    // One preferences holder, which AuthRepository reads at construction to decide the first login
    // state and restore the token.
    single { LunaPreferences(SharedPreferencesProvider(androidContext()).preferences(), get()) }
    single { TemplateEngine() }
    // A single AnalyticsFeature instance is also what consumers get when they ask for
    // UserAnalyticsFeature or AnalyticsTracker.
    single { AnalyticsFeature() } bind UserAnalyticsFeature::class bind AnalyticsTracker::class
    // The language manager the application created before Koin started.
    single<LanguageManager> { (androidApplication() as LocalizedApplication).languageManager }
    factory { LunaErrorMapper() }
    factory { CollectionMapper() }
    // Consumers ask for the VideoMapper interface and receive the default implementation.
    factory<VideoMapper> { DefaultVideoMapper() }
}

/** Content: collections, videos, channels, links, favourites and languages, and the feature over them. */
val lunaContentModule = module {
    // Use cases are factories: each injection builds a fresh one around the shared repository.
    // State that must outlive a call belongs in the singles, such as the features and
    // UpdateItemsUseCase.
    factory { GetCollectionUseCase(get(), get(), get()) }
    factory { GetVideoByShowAltIdUseCase(get(), get()) }
    factory { SearchVideosUseCase(get()) }
    factory { SearchShowsUseCase(get()) }
    factory { GetSupportedLanguagesUseCase(get()) }
    factory { ChangePasswordUseCase(get()) }
    factory { AddFavoriteUseCase(get()) }
    factory { GetFavoritesUseCase(get()) }
    factory { RemoveFavoriteUseCase(get()) }
    factory { GetNextVideosUseCase(get()) }
    // One stream of item updates for the whole app.
    single { UpdateItemsUseCase() }
    factory { GetShowUseCase(get()) }
    factory { GetVideoUseCase(get()) }
    factory { GetChannelUseCase(get()) }
    factory { PlaybackProgressReportUseCase(get()) }
    factory { GetFirstVideoForShowUseCase(get()) }
    factory { GetShowRouteUrlUseCase(get()) }
    factory { GetLinkUseCase(get()) }
    factory { GetPageFromUrlUseCase(get()) }
    factory { GetPageRefreshStrategyUseCase(get()) }
    factory { ContentRestrictionLevelsUseCase(get()) }
    factory { RemoveFromContinueWatchingUseCase(get()) }
    factory { GetConfigUseCase(get()) }
    factory { GetTermsUseCase(get()) }
    factory { GetArticleUseCase(get()) }
    // Features are singles, so every screen talks to the same instance.
    single { ArticleFeature(get()) }
    single {
        // Twenty arguments resolved by type. The count and types must match ContentFeature's
        // constructor, and a missing definition fails only when this single is first resolved.
        ContentFeature(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
        )
    }
}

/** Sign-in: the user's token and state, the sign-in use cases and the login and user features. */
val lunaLoginModule = module {
    // The shared AuthRepository, also served as AuthFeature. It takes the same client provider and
    // token handler as SonicRepository, plus LunaPreferences.
    single { AuthRepository(get(), get(), get()) } bind AuthFeature::class
    factory { GetLoginStateUseCase(get()) }
    factory { GetUserLoginStateUseCase(get()) }
    factory { LogoutUseCase(get()) }
    factory { RestorePurchaseUseCase(get(), get(), get(), get()) }
    factory { LinkDeviceUseCase(get()) }
    factory { ArkoseAuthUseCase(get(), get()) }
    factory { ReCaptchaAuthenticationUseCase(get()) }
    factory { BasicAuthenticationUseCase(get()) }
    factory { UpdateUserTokenUseCase(get()) }
    // Given the Android context directly, not resolved from the graph.
    factory { ClearCacheUseCase(androidContext()) }
    // Requests for LoginUseCase resolve to the registration implementation.
    factory<LoginUseCase> { RegisterUseCaseImpl(get()) }
    // Thirteen arguments resolved by type. The count must track LoginFeature's constructor.
    single { LoginFeature(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The app language is kept in the SDK's preferences, where the application's LanguageManager reads it.
    single { UserFeature(get(), get(), get(), LocalizationRepository(PreferencesStorage(JsonSerializer(), SharedPreferencesProvider(androidContext()).preferences()))) }
}

/** Navigation between the SDK's pages and the app's navigation bar items. */
val lunaNavigationModule = module {
    // One back-press manager for the app, so callbacks registered by any page go to the same
    // place.
    single<OnBackPressedCallbackManager> { DefaultOnBackPressedCallbackManager() }
    single { NavigationAbstractFactory() }
    factory { PageAbstractFactory(get()) }
    // Six arguments resolved by type. Koin's viewModel definition ties the instance to the
    // requesting owner's ViewModelStore instead of sharing it app-wide.
    viewModel { LunaPageLoaderViewModel(get(), get(), get(), get(), get(), get()) }
    // The plain page's view model (LunaSimplePageViewHolder, TabbedPageViewHolder, MyListRail).
    viewModel { PageViewModel() }
    factory { GetConfigurationUseCase(get(), get(), get()) }
    // Pages open in their own screen, not over the search.
    single { PageNavigationController(androidContext(), get(), get(), get(), get(), false) }
}

/** Every module of the page SDK, loaded by [com.veltavo.luna.utils.ApplicationInitializer]. */
val lunaModules: List<Module> = listOf(lunaCoreModule, lunaContentModule, lunaLoginModule, lunaNavigationModule, AppContextProvider.module)
