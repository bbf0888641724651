/*
 * Builds the player facade for the app's ExoPlayer when Koin resolves it. One ExoPlayerWrapper is
 * taken from the calling scope and handed to nearly every collaborator, so they all drive and
 * observe the same player. The cast controller, caption selection and item resolver come from the
 * separate "playerSession" scope, not from the calling scope. A few helper objects are built once
 * and shared between collaborators so that they see the same data.
 */
package com.veltavo.di

import com.veltavo.ads.ssai.PlayerTimeConversionUtil
import com.veltavo.audio.AudioTrackManager
import com.veltavo.captions.CaptionTrackManager
import com.veltavo.captions.CaptionTrackSelection
import com.veltavo.cast.CastController
import com.veltavo.cast.CastManager
import com.veltavo.debugoverlay.ExtraDebugInfoHelper
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.debugoverlay.tracking.DebugInformationTrackerProvider
import com.veltavo.debugoverlay.tracking.ExceptionTracker
import com.veltavo.debugoverlay.tracking.SegmentUrlTracker
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.exoplayer.SkipSectionManager
import com.veltavo.exoplayer.VideoAboutToEndManager
import com.veltavo.partners.PartnerLogo
import com.veltavo.playlist.Playlist
import com.veltavo.playlist.PlaylistItemResolverContract
import com.veltavo.presenter.PlayerCastEventPresenter
import com.veltavo.presenter.ExoPlayerPresenter
import com.veltavo.tracks.selection.TrackSelectionHandler
import com.veltavo.videoplayer.DiscoveryPlayerApi
import com.veltavo.videoplayer.VideoPlayerFacade
import org.koin.core.scope.Scope

/**
 * Koin factory for the player facade on the app's ExoPlayer. Its playlist opens the player
 * session scope, from which the facade takes the session's item resolver, cast controller and
 * caption selection.
 */
object VideoPlayerFacadeFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> VideoPlayerFacade {
    /**
     * Koin calls this with the resolving scope and its parameters. The parameters are not read, so
     * every facade is built the same way apart from what the scopes supply.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder
    ): VideoPlayerFacade {
        // A null qualifier and null parameters ask for the scope's plain ExoPlayerWrapper
        // definition.
        val exoPlayerWrapper = scope.get<ExoPlayerWrapper>(ExoPlayerWrapper::class, null, null)
        val playlist = Playlist(exoPlayerWrapper, koinInstance = scope.getKoin())
        // getScope only looks up an existing scope and throws when no scope has this id, so the
        // session must already be open at this point.
        val session = scope.getKoin().getScope("playerSession")
        // The facade below needs this as a CastManager, so the session's CastController must be
        // one, or the cast throws ClassCastException.
        val castManager = session.get<CastController>(CastController::class, null, null)
        val captions = session.get<CaptionTrackSelection>(CaptionTrackSelection::class, null, null)
        // A single converter is shared by the facade and DiscoveryPlayerApi.
        val timeConversion = PlayerTimeConversionUtil()
        // castEvents is shared by ExoPlayerPresenter and SegmentUrlTracker, so both work through
        // one presenter bound to the same player and cast controller.
        val castEvents = PlayerCastEventPresenter(exoPlayerWrapper, castManager)
        // debugInfo is shared by both debug trackers below.
        val debugInfo = ExtraDebugInfoHelper()
        val debugView = PlayerDebugViewManager()
        // The same captions selection feeds both TrackSelectionHandler and CaptionTrackManager, so
        // track choices made in either one act on a single selection.
        return VideoPlayerFacade(
            exoPlayerEventHandler = exoPlayerWrapper,
            playlistItemResolverContract = session.get<PlaylistItemResolverContract>(PlaylistItemResolverContract::class, null, null),
            exoPlayerWrapper = exoPlayerWrapper,
            trackSelectionViewHandler = TrackSelectionHandler(captions),
            partnerLogoLoader = PartnerLogo(),
            castManager = castManager as CastManager,
            videoAboutToEndManager = VideoAboutToEndManager(exoPlayerWrapper),
            skipSectionManager = SkipSectionManager(),
            playerTimeConversionUtil = timeConversion,
            koinInstance = scope.getKoin(),
            discoveryPlayerPresenter = ExoPlayerPresenter(exoPlayerWrapper, castEvents),
            debugInformationTrackerProvider = DebugInformationTrackerProvider(listOf(
                ExceptionTracker(exoPlayerWrapper, debugInfo, debugView),
                SegmentUrlTracker(exoPlayerWrapper, debugInfo, castEvents)
            )),
            audioTrackManager = AudioTrackManager(exoPlayerWrapper),
            captionTrackManager = CaptionTrackManager(captions),
            playlist = playlist,
            discoveryPlayerApi = DiscoveryPlayerApi(exoPlayerWrapper, timeConversion)
        )
    }
}
