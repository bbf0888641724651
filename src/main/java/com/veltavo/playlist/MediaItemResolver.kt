/*
 * Turns a requested MediaItem2 into a playable item and publishes the outcome on two streams:
 * resolved items on mediaItemSubject and raw resolver results on resolutionSubject, while player
 * states go to playerStateObservable. startPlayback picks a path: it does nothing for a null item,
 * reports a network error when mobile data is blocked, emits the item unchanged when there is no
 * provider, or else resolves it asynchronously. The asynchronous path runs the SSAI plugin first
 * when one is given, then the provider's load, off the main thread, and delivers the result on the
 * main thread. Items are only received by observers already subscribed, so callers must subscribe
 * to observeContent before calling startPlayback.
 */
package com.veltavo.playlist

import com.veltavo.errors.ErrorMapper
import com.veltavo.utils.DisposableUtils
import com.veltavo.utils.connectivity.ConnectivityChecker
import com.veltavo.utils.session.PlaybackSessionIdProvider
import com.veltavo.videoplayer.StateObservable
import com.veltavo.videoplayer.ValueRelay
import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.errors.PlayerError
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiPlugin
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class MediaItemResolver(
    private val playerStateObservable: StateObservable<PlayerState>,
    val analyticsObservable: ValueRelay<PlaybackEvent>,
    private val playbackSessionIdProvider: PlaybackSessionIdProvider,
    private val streamOverMobileUseCase: ConnectivityChecker
) : PlaylistPlayer, PlaylistItemResolverContract {

    /**
     * A PublishSubject keeps no past values, so an item emitted synchronously by emitWithoutAds is
     * lost to any observer that subscribes afterwards.
     */
    private val mediaItemSubject: PublishSubject<MediaItem2> = PublishSubject.create()
    override fun observeContent(): Observable<MediaItem2> = mediaItemSubject

    private val resolutionSubject = ValueRelay<ContentResolverResult>()
    override fun observeResolverResults(): Observable<ContentResolverResult> =
        resolutionSubject.observe()

    override fun getProvidersObservable(): Observable<ContentResolverResult> = observeResolverResults()

    override fun startPlayback(
        currentMediaItem: MediaItem2?,
        mediaProvider: ContentResolver?,
        adsPlugin: SsaiPlugin<*>?
    ): Disposable {
        // A session id is generated on every call, including the branches that return early
        // without using it.
        val sessionId = playbackSessionIdProvider.generateSessionId()
        // Branch order matters: a null item wins over the mobile-data check, and the mobile-data
        // check wins over a missing provider, so a blocked connection reports an error even when
        // no resolution would be needed.
        return when {
            currentMediaItem == null -> emptyDisposable()
            streamOverMobileUseCase.isMobileDataBlocked() -> emitMissingSourceError()
            mediaProvider == null -> emitWithoutAds(currentMediaItem)
            else -> {
                // Loading is emitted before the asynchronous work starts, so observers see it
                // before any result arrives.
                playerStateObservable.emit(PlayerState.Loading(currentMediaItem, sessionId))

                // doOnSuccess runs before the subscriber, so Idle is emitted for every successful
                // Single, even when the result is an Error or a NoOp; an Error result therefore
                // produces Idle followed by an Error state.
                resolveWithSsai(mediaProvider, currentMediaItem, adsPlugin)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { playerStateObservable.emit(PlayerState.Idle) }
                    .subscribe(
                        { dispatchResolution(currentMediaItem, it) },
                        { handleError(it) }
                    )
            }
        }
    }

    private fun emptyDisposable(): Disposable {
        return Disposables.empty()
    }

    private fun emitWithoutAds(mediaItem: MediaItem2): Disposable {
        emitMediaItem(mediaItem)
        return Disposables.empty()
    }

    private fun emitMissingSourceError(): Disposable {
        resolutionSubject.accept(ContentResolverResult.Error(apiErrorCode = PlayerError.NetworkError))
        return Disposables.empty()
    }

    private fun dispatchResolution(
        currentMediaItem: MediaItem2,
        result: ContentResolverResult
    ) {
        when (result) {
            is ContentResolverResult.Success -> handleResolutionSuccess(currentMediaItem, result)
            is ContentResolverResult.Error -> handleResolutionError(result)
            // A NoOp result emits nothing, so no item is loaded and the player stays Idle.
            ContentResolverResult.NoOp -> Unit
        }
    }

    /**
     * The error is reported as a resolution error and a player error state only; the shared item
     * stream stays open, so later playbacks still deliver their items.
     */
    private fun handleError(t: Throwable) {
        handleResolutionError(ContentResolverResult.Error(throwable = t))
    }

    private fun handleResolutionSuccess(
        requestedMediaItem: MediaItem2,
        success: ContentResolverResult.Success
    ) {
        // The raw result is published before the item, so result observers see it first.
        resolutionSubject.accept(success)

        // When the success carries no item, the originally requested item is emitted instead,
        // through emitMediaItem.
        success.item?.let { contentWrapper ->
            val pluginData = success.pluginData
            // A missing config falls back to a default ContentConfig.
            val contentConfig = contentWrapper.config
                ?: ContentConfig()
            val newMediaItem = DisposableUtils.toMediaItem(
                contentWrapper,
                pluginData,
                contentConfig,
                sourceType = requestedMediaItem.sourceType
            )
            // Here the item is pushed before the analytics event, while emitMediaItem sends the
            // analytics event first.
            mediaItemSubject.onNext(newMediaItem)
            analyticsObservable.accept(PlaybackEvent.MediaItemLoaded(newMediaItem))
        } ?: emitMediaItem(requestedMediaItem)
    }

    private fun handleResolutionError(error: ContentResolverResult.Error) {
        resolutionSubject.accept(error)

        val throwable = error.throwable
        // When no throwable is attached, the message contains the text null and the exception has
        // no cause.
        val exception = Exception(
            "Failed to resolve content " +
                    "errorCode [${error.apiErrorCode.message}] " +
                    "message [${throwable?.message}] " +
                    "status [${error.status}]",
            error.throwable
        )

        playerStateObservable.emit(
            PlayerState.Error(
                error = ErrorMapper.errorMapper.invoke(error),
                throwable = exception,
                message = exception.message
            )
        )
    }

    private fun emitMediaItem(mediaItem: MediaItem2) {
        analyticsObservable.accept(PlaybackEvent.MediaItemLoaded(mediaItem))
        mediaItemSubject.onNext(mediaItem)
    }

    private fun resolveWithSsai(
        mediaProvider: ContentResolver,
        currentMediaItem: MediaItem2,
        adsPlugin: SsaiPlugin<*>?
    ): Single<ContentResolverResult> {
        // With a plugin, its resolve stream must emit exactly one value: singleOrError fails on an
        // empty stream or on more than one value, and that failure reaches handleError. Without a
        // plugin the provider is loaded with null properties.
        return adsPlugin?.let { ssaiPlugin ->
            val isDaiContent = currentMediaItem
                .details
                ?.sourceType == MediaSource.Dai

            val vod = currentMediaItem.vod
            val publisherProvidedID = playbackSessionIdProvider.getSessionId()
            ssaiPlugin
                .resolve(isDaiContent, vod, publisherProvidedID)
                .singleOrError()
                .flatMap { wisteriaProperties ->
                    mediaProvider.load(currentMediaItem, wisteriaProperties)
                }
        } ?: mediaProvider.load(currentMediaItem, null)
    }
}
