/*
 * Turns player callbacks into a stream of PlaybackPayload events sent through PlayerCallback, with
 * flags that decide which action each call emits. Each fire method is synchronized and builds its
 * payload from the current media item, the positions, the pause state and the PlaybackTimer value.
 * The timer is fed through two subjects: firePlay pushes start events, while pause, buffer, seek,
 * complete and stop push pause events. The first firePlay sends START and begins a ten-second
 * PROGRESS heartbeat. fireComplete or fireStop mute that heartbeat, and dispose tears down the
 * subscriptions and the timer.
 */
package com.veltavo.eventstream.plugin.tracker

import com.veltavo.android.events.callbacks.PlayerCallback
import com.veltavo.android.events.payloads.PlaybackPayload
import com.veltavo.android.events.payloads.enums.StreamType
import com.veltavo.eventstream.plugin.utils.PlaybackTimer
import com.veltavo.eventstream.plugin.utils.addTo
import com.veltavo.eventstream.plugin.utils.toPlaybackType
import com.veltavo.eventstream.plugin.utils.toSeconds
import com.veltavo.eventstream.plugin.utils.toStreamType
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.plugin.MetadataProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class PlaybackTracker(
    private var mediaItem: MediaItem2,
    private val callback: PlayerCallback,
    private val metadataProvider: MetadataProvider
) {

    companion object {
        /**
         * Each create call returns a new tracker, so no state is shared between media items.
         */
        val factory: PlayerTrackerFactory = object : PlayerTrackerFactory {
            override fun create(
                mediaItem: MediaItem2,
                callback: PlayerCallback,
                metadataProvider: MetadataProvider
            ): PlaybackTracker {
                return PlaybackTracker(mediaItem, callback, metadataProvider)
            }
        }

        /**
         * 10,000 ms between PROGRESS events.
         */
        private val HEARTBEAT_DELAY = TimeUnit.SECONDS.toMillis(10)
    }

    private val disposables = CompositeDisposable()
    private val startEventPublisher = PublishSubject.create<Unit>()
    private val pauseEventPublisher = PublishSubject.create<Unit>()
    /**
     * The timer only gets hidden views of the subjects, so it can listen to them but cannot emit
     * into them.
     */
    private val timer = PlaybackTimer(startEventPublisher.hide(), pauseEventPublisher.hide())

    private var contentPosition: Double = 0.0
    private var streamPosition: Double = 0.0
    /**
     * Holds the latest seek target from onSeek; fireSeekStop reads it and then resets it to 0.0.
     */
    private var seekPosition: Double = 0.0

    private var paused = false
    private var started = false
    private var seeking = false
    /**
     * Only fireComplete sets complete, which makes fireStop send STREAM_COMPLETE instead of STOP;
     * ended silences the heartbeat.
     */
    private var complete = false
    private var ended = false

    init {
        // Both positions start at the item's start position, or at 0.0 when there is no metadata
        // or no start position.
        contentPosition = mediaItem.metadata?.startPosition?.let { toSeconds(it.millis) } ?: 0.0
        streamPosition = mediaItem.metadata?.startPosition?.let { toSeconds(it.millis) } ?: 0.0

        metadataProvider.observeVideoId()
            .subscribe {
                updateVideoId(it)
            }
            .addTo(disposables)
    }

    private fun buildPayload(action: PlaybackPayload.ActionType): PlaybackPayload {
        // Stream type falls back to VOD when the item has no media source, because toStreamType
        // maps null to null. Every payload is flagged as offline and downloaded.
        return PlaybackPayload(
            this.metadataProvider.videoId,
            mediaItem.playbackId,
            mediaItem.metadata?.mediaSource?.toStreamType() ?: StreamType.VOD,
            toPlaybackType(mediaItem.metadata?.nextTrigger),
            action,
            paused,
            timer.timerValue,
            contentPosition,
            streamPosition
        )
            .also { it.offlineViewing = true }
            .also { it.downloadedContent = true }
            .also {
                // An empty playbackId leaves the value that the constructor was given.
                if (mediaItem.playbackId.isNotEmpty()) {
                    it.playbackId = mediaItem.playbackId
                }
            }
    }

    @Synchronized
    fun fireBufferStop() {
        // Buffer events that arrive before the first play are dropped.
        if (!started) return
        Timber.d("Firing BUFFER_STOP event")
        sendPayload(buildPayload(PlaybackPayload.ActionType.BUFFER_STOP))
    }

    @Synchronized
    fun fireBufferStart() {
        if (!started) return

        // Buffering counts as a pause: the timer stops counting, and PAUSE_START goes out before
        // BUFFER_START unless the tracker is already paused. The matching PAUSE_STOP and RESUME
        // come from the next firePlay, not from fireBufferStop.
        firePauseStart()

        Timber.d("Firing BUFFER_START event")
        sendPayload(buildPayload(PlaybackPayload.ActionType.BUFFER_START))
    }

    @Synchronized
    fun firePauseStart() {
        // The pause event reaches the timer even when the tracker is already paused, and this
        // method does not check started.
        pauseEventPublisher.onNext(Unit)
        if (paused) return

        paused = true
        Timber.d("Firing PAUSE_START event")
        sendPayload(buildPayload(PlaybackPayload.ActionType.PAUSE_START))
    }

    @Synchronized
    fun firePlay() {
        // Starts or resumes the timer before any payload is sent. The very first call is what
        // makes the timer begin counting at all.
        startEventPublisher.onNext(Unit)

        // PAUSE_STOP is sent before RESUME, and its payload still reports paused as true because
        // the flag is cleared afterwards.
        if (paused) {
            Timber.d("Firing PAUSE_STOP event")
            sendPayload(buildPayload(PlaybackPayload.ActionType.PAUSE_STOP))
            paused = false
        }

        if (!started) {
            Timber.d("Firing START event")
            sendPayload(buildPayload(PlaybackPayload.ActionType.START))
            // The started guard keeps this to a single heartbeat subscription. Its first tick
            // fires at once, but sendProgressUpdate waits on this monitor until firePlay returns.
            startHeartbeat()
            started = true
        } else {
            Timber.d("Firing RESUME event")
            sendPayload(buildPayload(PlaybackPayload.ActionType.RESUME))
        }
    }

    @Synchronized
    fun fireComplete() {
        pauseEventPublisher.onNext(Unit)
        // Setting ended stops PROGRESS payloads, though the interval keeps ticking until dispose.
        ended = true
        Timber.d("Firing COMPLETE event")
        complete = true
        sendPayload(buildPayload(PlaybackPayload.ActionType.COMPLETE))
    }

    @Synchronized
    fun updatePositions(currentContentPosition: Double, currentStreamPosition: Double) {
        this.contentPosition = currentContentPosition
        this.streamPosition = currentStreamPosition
    }

    @Synchronized
    fun fireSeekStop() {
        if (!started) return
        if (seeking) {
            Timber.d("Firing SEEK_STOP event - position: $seekPosition")
            // Both positions carry the value from the last onSeek call, not the positions last
            // passed to updatePositions.
            sendPayload(
                buildPayload(PlaybackPayload.ActionType.SEEK_STOP)
                    .setContentPosition(seekPosition)
                    .setStreamPosition(seekPosition)
            )

            seeking = false
            seekPosition = 0.0
        }
    }

    @Synchronized
    fun onSeek(currentContentPosition: Long, currentStreamPosition: Long) {
        if (!started) return
        // Only the first onSeek of a run pauses and sends SEEK_START, with both positions set to
        // the current content position. Later calls before fireSeekStop only move seekPosition.
        if (!seeking) {
            firePauseStart()

            val currentContentPositionSeconds = toSeconds(currentContentPosition)
            Timber.d("Firing SEEK_START event - position: $currentContentPositionSeconds")
            sendPayload(
                buildPayload(PlaybackPayload.ActionType.SEEK_START)
                    .setContentPosition(currentContentPositionSeconds)
                    .setStreamPosition(currentContentPositionSeconds)
            )
            seeking = true
        }

        // Updated on every call, so fireSeekStop reports where the seek ended.
        seekPosition = toSeconds(currentStreamPosition)
    }

    @Synchronized
    fun fireStop() {
        pauseEventPublisher.onNext(Unit)
        ended = true
        if (!complete) {
            Timber.d("Firing STOP event")
            sendPayload(buildPayload(PlaybackPayload.ActionType.STOP))
        } else {
            Timber.d("Firing STREAM_COMPLETE event")
            sendPayload(buildPayload(PlaybackPayload.ActionType.STREAM_COMPLETE))
        }
    }

    @Synchronized
    fun fireStreamStart() {
        Timber.d("Firing STREAM_START event")
        sendPayload(buildPayload(PlaybackPayload.ActionType.STREAM_START))
    }

    /**
     * Not synchronized. Clears the heartbeat and video id subscriptions, then stops the timer.
     */
    fun dispose() {
        disposables.clear()
        timer.stop()
    }

    private fun sendPayload(payload: PlaybackPayload) = callback.FirePlaybackEvent(payload)
    @Synchronized
    private fun sendProgressUpdate() {
        if (ended) return
        Timber.d("Firing PROGRESS event - $contentPosition | $streamPosition")
        sendPayload(buildPayload(PlaybackPayload.ActionType.PROGRESS))
    }

    private fun startHeartbeat() {
        Observable.interval(0, HEARTBEAT_DELAY, TimeUnit.MILLISECONDS)
            .subscribe {
                sendProgressUpdate()
            }
            .addTo(disposables)
    }

    @Synchronized
    fun setMediaItem(newMediaItem: MediaItem2) {
        // The positions reset from the new item, but started, paused and the other flags carry
        // over. So the next firePlay sends RESUME rather than START.
        mediaItem = newMediaItem
        contentPosition = mediaItem.metadata?.startPosition?.let { toSeconds(it.millis) } ?: 0.0
        streamPosition = mediaItem.metadata?.startPosition?.let { toSeconds(it.millis) } ?: 0.0
    }

    private fun updateVideoId(videoId: String) {
        // No-op; payloads read the video id from the metadata provider.
    }
}
