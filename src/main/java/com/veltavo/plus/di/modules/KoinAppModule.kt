/*
 * Declares the Koin module that wires the app's network watcher, event-payload attributes, HTTP
 * client and analytics objects. Shared infrastructure such as repositories, services and the HTTP
 * client is held as singles, while most analytics use cases, trackers and adapters are factories
 * built again on every injection. Many bindings expose an implementation only under its interface
 * type, and two interfaces (GoogleEventSink, ClickEventTracker) are served by asking the container
 * for another factory binding. Each get() is resolved from the type the constructor expects, so
 * declaration order inside the module does not matter.
 */
package com.veltavo.plus.di.modules

import android.content.Context
import android.net.ConnectivityManager
import com.veltavo.android.events.DiscoveryEventManager
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.plus.data.model.events.BuildInfo
import com.veltavo.plus.data.model.events.EventAttributes
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.eventstreamcast.EventStreamCast
import com.veltavo.plus.advertising.infrastructure.AdvertisingModelSource
import com.veltavo.plus.advertising.infrastructure.AdvertisingIdObserverImpl
import com.veltavo.plus.analytics.adapter.AnalyticsEventHandler
import com.veltavo.plus.analytics.adapter.GeoBlockAdapter
import com.veltavo.plus.analytics.data.AnalyticsQueryParams
import com.veltavo.plus.analytics.domain.usecases.account.AccountEventTracker
import com.veltavo.plus.analytics.domain.usecases.account.AccountStateUseCase
import com.veltavo.plus.analytics.domain.usecases.account.AuthenticationEventTracker
import com.veltavo.plus.analytics.domain.usecases.account.UserProfileEventUseCase
import com.veltavo.plus.analytics.domain.usecases.account.UserProfileEvents
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseAnalyticsUseCase
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventTracker
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseScreenEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.ClickEventReporter
import com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.PlayerClickEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.RefreshEventListener
import com.veltavo.plus.analytics.domain.usecases.click.VideoPlayerClickHandler
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorEventTracker
import com.veltavo.plus.analytics.domain.usecases.form.FormEventTracker
import com.veltavo.plus.analytics.domain.usecases.form.FormStartUseCase
import com.veltavo.plus.analytics.domain.usecases.geoblock.GeoblockUseCase
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionEventTracker
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseEventTracker
import com.veltavo.plus.analytics.domain.usecases.search.SearchEventTracker
import com.veltavo.plus.analytics.domain.usecases.startTime.StartTimeUseCase
import com.veltavo.plus.analytics.domain.usecases.state.PipEndUseCase
import com.veltavo.plus.analytics.domain.usecases.state.PipStartUseCase
import com.veltavo.plus.analytics.mappers.PayloadValueMapper
import com.veltavo.plus.analytics.plugins.StateEventPlugin
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.analytics.repositories.AnalyticsEventRepository
import com.veltavo.plus.analytics.repositories.AnalyticsFlushRepository
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ErrorAnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import com.veltavo.plus.analytics.repositories.StateEventRepository
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.analytics.services.NewRelicDataSource
import com.veltavo.plus.config.AppConfig
import com.veltavo.plus.gi.common.GoogleEventSink
import com.veltavo.plus.infrastructure.deeplink.DeepLinkActionHandler
import com.veltavo.plus.network.NetworkTracker
import okhttp3.OkHttpClient
import com.veltavo.plus.analytics.adapter.PipEventAdapter
import com.veltavo.plus.analytics.domain.usecases.account.AccountEventUseCaseImpl
import com.veltavo.plus.analytics.domain.usecases.account.AuthenticationEventUseCaseImpl
import com.veltavo.plus.analytics.domain.usecases.account.UserProfileEventsImpl
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventUseCase
import com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker2
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorUseCase
import com.veltavo.plus.analytics.domain.usecases.form.FormEventTracker2
import com.veltavo.plus.analytics.domain.usecases.geoblock.GeoBlockUseCase
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionUseCaseImpl
import com.veltavo.plus.analytics.di.PurchaseTrackerFactory
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseTracker
import com.veltavo.plus.analytics.domain.usecases.search.SearchEventTracker2
import com.veltavo.plus.analytics.domain.usecases.startTime.StartTimeTrackerImpl
import com.veltavo.plus.analytics.mappers.ScreenNamePrefixMapper
import com.veltavo.plus.analytics.repositories.AppStartTimeEventMapper
import com.veltavo.plus.analytics.repositories.AppStartTimeRepository
import com.veltavo.plus.analytics.repositories.DiscoveryEventRepository
import com.veltavo.plus.analytics.repositories.GeoBlockRepository
import com.veltavo.plus.analytics.repositories.ScreenInfoRepository
import com.veltavo.plus.analytics.repositories.StateEventRepository2
import com.veltavo.plus.data.model.events.EventsHttpService

/**
 * A lambda runs only when its type is first requested (single) or on each request (factory), not
 * when the module is built, so a binding that is never requested never builds anything.
 */
val KoinAppModule = org.koin.dsl.module {
    single { NetworkTracker(get(), get(), get()) }
    // Fetched from whatever Context the container holds; the result is kept as a single, so every
    // consumer shares one ConnectivityManager.
    single { get<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    single<AdvertisingModelSource> { AdvertisingIdObserverImpl(get()) }
    // BuildInfo is constructed inline rather than taken from the container, so it cannot be
    // replaced through Koin; the ClientAttributes built from it is kept as a single.
    single<ClientAttributes> { EventAttributes.createClientAttributes(get(), BuildInfo()) }
    single<ProductAttributes> { EventAttributes.createProductAttributes(get()) }
    // Registered only under IHttpService, so asking for EventsHttpService by its concrete type will not
    // resolve.
    single<IHttpService> { EventsHttpService(get(), get(), get(), get(), get(), get()) }
    // Passes the current scope and the caller's parameters to OkHttpClientFactory; because this is
    // a single, only the parameters of the first request that creates the client are used.
    single<OkHttpClient> { OkHttpClientFactory(this, it) }
    // Each injection receives a new EventStreamCast instance.
    factory { EventStreamCast(get()) }
    // factory, so AppConfig is built again on every injection and callers do not share one
    // AppConfig object.
    factory<AppConfig> { AppConfig(get(), get(), get()) }
    // Holds no dependencies and is created once, so all consumers share its state.
    single { BrowseAnalyticsUseCase() }
    single { DeepLinkActionHandler() }
    // AnalyticsFacade is built on each request, so callers get separate AnalyticsFacade values.
    factory<AnalyticsFacade> { AnalyticsFacade(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Delegates to the AnalyticsFacade factory, so every GoogleEventSink request also builds a new
    // AnalyticsFacade with all fourteen of its dependencies.
    factory<GoogleEventSink> { get<AnalyticsFacade>() }
    factory<BrowseEventUseCase> { BrowseScreenEventTracker(get(), get()) }
    factory<StartTimeUseCase> { StartTimeTrackerImpl(get()) }
    factory { BrowseEventTracker(get(), get(), get(), get()) }
    factory { RefreshEventListener(get()) }
    // ProcessLifecycleOwner.get() is read each time a plugin is built, and its lifecycleScope
    // lives for the whole process, so work launched there is not tied to any single screen.
    factory { StateEventPlugin(get(), ProcessLifecycleOwner.get().lifecycleScope, get()) }
    factory<AccountEventTracker> { AccountEventUseCaseImpl(get(), get(), get()) }
    factory { FormStartUseCase() }
    factory<FormEventTracker> { FormEventTracker2(get(), get(), get(), get()) }
    factory<AuthenticationEventTracker> { AuthenticationEventUseCaseImpl(get(), get()) }
    factory { VideoPlayerClickHandler(get(), get(), get()) }
    factory { UserProfileEventUseCase(get(), get()) }
    factory<UserProfileEvents> { UserProfileEventsImpl(get()) }
    factory<ErrorEventTracker> { ErrorUseCase(get(), get()) }
    factory { ClickEventReporter() }
    factory { AccountStateUseCase() }
    // Resolves the VideoPlayerClickHandler factory, so each ClickEventTracker is a fresh handler;
    // asking for VideoPlayerClickHandler directly gives the same kind of object, but never the
    // same instance.
    factory<ClickEventTracker> { get<VideoPlayerClickHandler>() }
    factory<PlayerClickEventTracker> { ClickEventTracker2(get(), get(), get(), get(), get()) }
    factory<ImpressionEventTracker> { ImpressionUseCaseImpl(get(), get(), get(), get()) }
    // Forwards the scope and the caller's parameters, so values passed at injection reach
    // PurchaseUseCaseFactory; it runs again for every request.
    factory<PurchaseEventTracker> { PurchaseUseCaseFactory(this, it) }
    // Same parameter forwarding as the purchase use case above, through PurchaseTrackerFactory.
    factory<PurchaseTracker> { PurchaseTrackerFactory(this, it) }
    factory<SearchEventTracker> { SearchEventTracker2(get(), get()) }
    factory<GeoblockUseCase> { GeoBlockUseCase(get()) }
    factory { PipStartUseCase(get()) }
    factory { PipEndUseCase(get()) }
    // Bound only as ScreenTrackingRepository, so a request for ScreenInfoRepository by its own
    // type will not resolve.
    single<ScreenTrackingRepository> { ScreenInfoRepository(get(), get()) }
    single<AnalyticsRepository> { DiscoveryEventRepository(get()) }
    // AppStartTimeEventMapper is built inline once, when this single is created, and it is not
    // available from the container.
    single<AnalyticsEventRepository> { AppStartTimeRepository(get(), AppStartTimeEventMapper(), get()) }
    // A new AnalyticsQueryParams is created on every request, so its state is not shared between
    // consumers.
    factory { AnalyticsQueryParams() }
    // A factory, so each AnalyticsFlushRepository consumer gets its own GeoBlockRepository, unlike
    // the singles for ScreenTrackingRepository and AnalyticsRepository above.
    factory<AnalyticsFlushRepository> { GeoBlockRepository(get(), get(), get(), get()) }
    factory<StateEventRepository> { StateEventRepository2(get(), get()) }
    factory { ErrorAnalyticsRepository(get(), get()) }
    factory { GeoBlockAdapter(get()) }
    // Bound only as AnalyticsEventHandler, so a request for PipEventAdapter by its own type will
    // not resolve.
    factory<AnalyticsEventHandler> { PipEventAdapter(get(), get()) }
    // AnalyticsService, DiscoveryEventManager and NewRelicDataSource are singles, so one instance
    // of each serves the whole process.
    single { AnalyticsService(get()) }
    single { DiscoveryEventManager() }
    single { NewRelicDataSource(get()) }
    // Each injection gets its own ScreenLoadTimer instance.
    factory { ScreenLoadTimer() }
    // Bound only as PayloadValueMapper and built again on every request.
    factory<PayloadValueMapper> { ScreenNamePrefixMapper(get()) }
}
