package com.veltavo.di

import com.veltavo.errors.recovery.RecoveryErrorHandler
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.playlist.MediaItemResolver
import com.veltavo.playlist.PlaylistPlayer
import com.veltavo.utils.connectivity.ConnectivityChecker
import com.veltavo.utils.connectivity.ConnectivityManagerWrapper
import com.veltavo.utils.connectivity.ConnectivityMonitor
import com.veltavo.utils.connectivity.DefaultConnectivityChecker
import com.veltavo.utils.connectivity.DefaultConnectivityProvider
import com.veltavo.utils.session.PlaybackSessionIdProvider
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.ValueRelay
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.TypeQualifier
import com.veltavo.player.cast.di.castInteractor
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.cast.CastController
import com.veltavo.cast.CastErrorHandler
import com.veltavo.cast.CastEventObserver
import com.veltavo.captions.CaptionTrackSelection
import com.veltavo.cast.playnext.CastPlayNextController
import com.veltavo.cast.skipsection.CastSkipSectionSender
import com.veltavo.tracks.ExoTrackSelector
import com.veltavo.tracks.TrackHelper
import com.veltavo.tracks.TrackSelector
import com.veltavo.utils.CaptionManager
import com.google.android.exoplayer2.C
import org.koin.dsl.module
import org.koin.dsl.binds
import com.veltavo.cast.ads.CastAdsHandler
import com.veltavo.playlist.PlaylistItemResolverContract
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent

/**
 * The player's definitions: one player and its state stream for the app, the recovery use cases,
 * and, per player session, the resolver that turns playlist items into playable ones.
 */
val playerModule = module {
    single(TypeQualifier(PlayerState::class), definition = EmptyVideoPlayerFactory)
    single { ValueRelay<PlaybackEvent>() }
    single { PlaybackSessionIdProvider() }
    single { ConnectivityManagerWrapper(androidContext()) }
    single<ConnectivityMonitor> { DefaultConnectivityProvider(get()) }
    single<ConnectivityChecker> { DefaultConnectivityChecker(get()) }
    single { RecoveryErrorHandler() }
    single { ExoPlayerWrapper(androidContext(), get(TypeQualifier(PlayerState::class)), get()) }
    // The cast module's interactor (the cast metadata plugin, the playlist presenter and the cast controllers take it).
    single<CastInteractor> { castInteractor(androidContext()) }
    factory { CastErrorHandler(get(), get(TypeQualifier(PlayerState::class))) }
    factory { CastPlayNextController(get()) }
    factory { CastSkipSectionSender(get()) }
    single { CaptionManager(androidContext()) }
    single { TrackSelector() }
    factory(definition = PlaybackErrorUseCaseFactory)
    factory(definition = PlayerErrorUseCaseFactory)
    factory(definition = ErrorRecoveryUseCaseFactory)
    // The player facade: one for the app; its playlist opens the player session (below).
    single(definition = VideoPlayerFacadeFactory)
    factory(definition = PlaylistRecoveryUseCaseFactory)

    scope(playerSessionScopeQualifier()) {
        scoped {
            MediaItemResolver(get(TypeQualifier(PlayerState::class)), get(), get(), get())
        } binds arrayOf<kotlin.reflect.KClass<*>>(PlaylistPlayer::class, PlaylistItemResolverContract::class)
        // The facade's ad plugin events and the cast ad breaks it takes from the device.
        scoped(TypeQualifier(AdsPluginEvent::class)) { ValueRelay<AdsPluginEvent>() }
        scoped { CastAdsHandler(get(), get()) }
        // The session's cast side: the cast events and the controller that plays its items on the device.
        scoped<CastEventObserver>(definition = CastControllerFactory)
        scoped<CastController>(definition = RemoteCastControllerFactory)
        // Captions of the session's item: on ExoPlayer, or on the cast device while casting.
        scoped {
            CaptionTrackSelection(
                get(), get(), ExoTrackSelector(get(), C.TRACK_TYPE_TEXT), get(), get(), TrackHelper()
            )
        }
    }
}
