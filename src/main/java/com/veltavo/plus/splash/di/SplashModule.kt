/*
 * Registers the splash flow's Koin bindings: the splash and profile-selection view models, the use
 * cases and stores they resolve, and some helpers the SDK setup and the account screens also
 * resolve from this module. A single `PublishSubject` under `profileSelectedQualifier` is the one
 * state shared across bindings: `NotifyProfileSelectedUseCase` receives it to emit on, and
 * `SplashViewModel2` receives it wrapped in a `SplashStateHolder` to observe. `single` bindings
 * give one shared instance per Koin context, while `factory` bindings build a new object on each
 * `get()`. `SplashViewModel2` mixes collaborators resolved with `get()` and ones built inline in
 * its block.
 */
package com.veltavo.plus.splash.di

import androidx.preference.PreferenceManager
import com.veltavo.banners.presentation.state.BannerReducer
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.banners.presentation.viewmodel.BannerViewModel
import com.veltavo.plus.banners.presentation.viewmodel.BannerViewModel2
import com.veltavo.plus.logger.api.PlusLogger
import com.veltavo.plus.logger.infrastructure.TimberLogger
import com.veltavo.eventstreamcast.EventStreamCastPluginFactory
import com.veltavo.plus.adtech.AdTechSdkFactory
import com.veltavo.plus.presentation.factories.ErrorViewFactory
import com.veltavo.plus.ui.components.utils.helpers.ErrorViewPresenter
import com.veltavo.luna.domain.usecases.pictureinpicture.DisablePictureInPictureUseCase
import com.veltavo.luna.domain.usecases.pictureinpicture.EnablePictureInPictureUseCase
import com.veltavo.plus.common.config.domain.usecases.ConfigUseCaseImpl
import com.veltavo.plus.common.user.domain.usecases.CourtesyLoginUseCase
import com.veltavo.plus.common.user.domain.usecases.UserHasInAppPurchaseUseCase
import com.veltavo.plus.common.user.domain.usecases.UserUseCase
import com.veltavo.plus.di.ConsentManagerImpl
import com.veltavo.plus.domain.usecases.SkipOnBoardingChecker
import com.veltavo.plus.legacy.consent.ConsentManager
import com.veltavo.plus.legacy.consent.castconfig.plugin.CastConfigPlugin2
import com.veltavo.luna.plugins.player.PlayerPlugin
import com.veltavo.plus.legacyuseronboarding.main.ui.OnboardingHelper
import com.veltavo.plus.pip.domain.main.PipEnabledUseCase
import com.veltavo.plus.presentation.CountdownDelayRunner
import com.veltavo.plus.presentation.reducers.SplashFinishRequestReducer
import com.veltavo.plus.presentation.states.AccountStateStore
import com.veltavo.plus.splash.domain.usecases.IsTerritorySelectionRequiredUseCase
import com.veltavo.plus.splash.domain.usecases.NotifyProfileSelectedUseCase
import com.veltavo.plus.splash.domain.usecases.PurchaseStatusUseCase
import com.veltavo.plus.splash.domain.usecases.ResolveContentRegionUseCase
import com.veltavo.plus.splash.navigation.api.SplashNavigationOptions
import com.veltavo.plus.splash.options.api.OptionsApi
import com.veltavo.plus.splash.presentation.state.SplashStateHolder
import com.veltavo.plus.splash.presentation.viewmodels.ProfileSelectionViewModel
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel2
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.territorypicker.interactor.DialogTerritoryPickerInteractor
import com.veltavo.plus.territorypicker.interactor.TerritoryPickerInteractor
import com.veltavo.plus.territorypicker.presentation.viewmodels.TerritoryPickerViewModel
import com.veltavo.plus.territorypicker.presentation.viewmodels.TerritoryPickerViewModelImpl
import com.veltavo.plus.ui.components.factories.contentgrid.GroupTitleProviderFactory
import com.veltavo.plus.utils.NoOpCounter
import io.reactivex.subjects.PublishSubject
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The profile selections the who-is-watching screen reports and the splash waits on. */
private val profileSelectedQualifier = named("splashProfileSelected")

/** How long the splash shows at least, counted from the start of its flow. */
private const val SPLASH_TIMEOUT_MILLIS = 2_000L

/**
 * The launcher's splash flow: its view model and the use cases, stores and helpers that it and its
 * fragment ask for.
 */
val splashModule = module {
    // This must stay a single. The emitting use case and the splash's holder then share one
    // subject; with two subjects the selections would never reach the splash. A `PublishSubject`
    // replays nothing, so a selection emitted before the splash subscribes is lost to it.
    single(profileSelectedQualifier) { PublishSubject.create<Unit>() }
    // A new use case is made on each request, but each one wraps the same qualified subject.
    factory { NotifyProfileSelectedUseCase(get(profileSelectedQualifier)) }
    viewModel { ProfileSelectionViewModel(get()) }
    // There is one reducer for the app, and `SplashViewModel2` resolves it as
    // `splashFinishRequestReducer`.
    single { SplashFinishRequestReducer() }
    // There is one store for the app; `SplashViewModel2` resolves it explicitly as
    // `AccountStateStore` and passes it as its `accountStateReducer`.
    single { AccountStateStore() }
    // Registered under the `ConsentManager` interface, so requests for that type get this one
    // `ConsentManagerImpl`.
    single<ConsentManager> { ConsentManagerImpl() }
    // The no-argument constructor takes `BuildConfig.BUILD_TYPE`, so direct navigation is enabled
    // only when that value is "debug".
    factory { SplashNavigationOptions() }
    // `get()` resolves the `SplashNavigationOptions` factory above, so each `OptionsApi` gets a
    // fresh options object.
    factory { OptionsApi(get()) }
    factory { OnboardingHelper() }
    // What the SDK setup (LunaSdkInitializer -> LunaFeatureSetup) takes that no module of the
    // app's lists registers.
    factory { GroupTitleProviderFactory(get()) }
    factory { AdTechSdkFactory() }
    factory { EventStreamCastPluginFactory(get(), get()) }
    // A single, so every request for this plugin type gets the same instance.
    single<PlayerPlugin<Any>> { CastConfigPlugin2() }
    // The `ErrorViewPresenter` is built inline, so each factory gets its own presenter.
    factory { ErrorViewFactory(ErrorViewPresenter(get(), get())) }
    // Resolves `HomeTerritoryRepository`; the use case answers true while no territory is cached
    // on the device.
    factory { IsTerritorySelectionRequiredUseCase(get()) }
    factory<TerritoryPickerInteractor> { DialogTerritoryPickerInteractor() }
    viewModel<TerritoryPickerViewModel> { TerritoryPickerViewModelImpl(get(), get(), get()) }
    // Takes the territory repository, the local config source and the SDK initializer, in that
    // order.
    factory { ResolveContentRegionUseCase(get(), get(), get()) }
    factory { CourtesyLoginUseCase(get()) }
    factory { UserHasInAppPurchaseUseCase(get()) }
    factory { UserUseCase(get()) }
    // The package manager comes from the application context that Koin was started with.
    factory { PipEnabledUseCase(androidContext().packageManager) }
    // The enable and disable use cases both receive the app's default shared preferences from the
    // same context.
    factory { EnablePictureInPictureUseCase(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    factory { DisablePictureInPictureUseCase(PreferenceManager.getDefaultSharedPreferences(androidContext())) }
    // One logger serves the whole app; it is resolved, among others, as the banner view model's
    // `logger`.
    single<PlusLogger> { TimberLogger() }
    // The failed-payment banner of the account and purchase screens (AccountMenuViewModel,
    // PurchaseViewModel3): each screen gets its own banner and store.
    factory<BannerViewModel> {
        // The button text is resolved from resources when the banner is created. A banner made
        // after a language change therefore shows the new language, while one already made keeps
        // its old text.
        BannerViewModel2(
            dispatcherProvider = get(),
            bannerReducer = BannerReducer(androidContext().getString(R.string.update_payment_method)),
            getFailedPaymentConsumedUseCase = get(),
            updateFailedPaymentConsumedUseCase = get(),
            getFailedPaymentUseCase = get(),
            clickEventUseCase = get(),
            impressionUseCase = get(),
            logger = get(),
        )
    }
    // Several collaborators are built here rather than resolved: the countdown runner, the holder
    // over the shared profile subject, the onboarding checker, a no-op idling counter, the config
    // use case and the purchase status use case. The splash timeout is `SPLASH_TIMEOUT_MILLIS`,
    // which is 2,000 ms.
    viewModel {
        SplashViewModel2(
            lunaSDK = get(),
            splashScreenTimer = CountdownDelayRunner(),
            configCache = get(),
            getProfileUpdatedObservableUseCase = SplashStateHolder(get<PublishSubject<Unit>>(profileSelectedQualifier)),
            lunaSdkInitializer = get(),
            getUserProfilesWithPinData = get(),
            analyticsService = get(),
            showPaywallUseCase = get(),
            skipOnBoardingUseCase = SkipOnBoardingChecker(get()),
            idlingResourcesUtil = NoOpCounter(),
            splashTimeoutMillis = SPLASH_TIMEOUT_MILLIS,
            isTerritorySelectionRequired = get(),
            // The user picks a home territory when the app's own config names no region to fall
            // back on (ResolveContentRegionUseCase's fallback).
            territorySelectionEnabled = get<LocalConfigDataSource>().let { source -> { source.config.region.isEmpty() } },
            resolveContentRegionUseCase = get(),
            dispatcherProvider = get(),
            frictionlessSubscriptionEnabledUseCase = ConfigUseCaseImpl(get()),
            isUserEntitled = get(),
            observePurchaseStateChanged = get(),
            registerPurchase = PurchaseStatusUseCase(get()),
            userHasInAppPurchase = get(),
            getUserLoginStateUseCase = get(),
            isForceUpdateRequiredUseCase = get(),
            accountStateReducer = get<AccountStateStore>(),
            isAmazonDPBundleOfferRedeemable = get(),
            consentsManager = get(),
            splashNavigationOptions = get(),
            shouldEnableCourtesyLogin = get(),
            legacyUserOnboardingViewModelDelegate = get(),
            splashRouter = get(),
            oneTrustConfigDataSource = get(),
            isPipEnabled = get(),
            enablePictureInPicture = get(),
            disablePictureInPicture = get(),
            launchModeUseCase = get(),
            getWhoIsWatchingUseCase = get(),
            connectivityProvider = get(),
            splashFinishRequestReducer = get(),
            deepLinkActionHandler = get(),
        )
    }
}
