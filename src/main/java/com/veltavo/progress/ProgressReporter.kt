/*
 * Turns a stream of player states into saved progress positions for one media item. States pushed
 * through emitState feed a pipeline built by start. That pipeline polls the position while
 * playing, takes one position on each change to not playing, and saves each new positive position
 * through ProgressSaver one at a time, flagging only the first. States emitted before start, or
 * after dispose, reach no subscriber and are lost.
 */
package com.veltavo.progress

import com.veltavo.videoplayer.common.contentmodel.PlayerPosition
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.core.PlayerState as VideoPlayerState
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ProgressReporter private constructor(
    private val reportUseCase: ProgressSaver,
    private val mediaId: String,
    private val videoStreamType: MediaSource,
    private val intervalMs: Long
) {

    private val disposables = CompositeDisposable()
    private val playerStates = PublishSubject.create<VideoPlayerState>()

    fun emitState(videoPlayerState: VideoPlayerState) {
        playerStates.onNext(videoPlayerState)
    }

    /**
     * clear keeps the CompositeDisposable usable, unlike disposing the container itself, so start
     * can run again after this.
     */
    fun dispose() {
        disposables.clear()
    }

    fun start(pluginPlayerApi: PluginPlayerApi) {

        // A restart drops any earlier subscription, so the report index below starts again at 0.
        disposables.clear()
        // Example: the states Paused, Playing, Paused give scan values false, false, true, false.
        // distinctUntilChanged leaves false, true, false, and skipWhile drops the leading false.
        // switchMap then polls every intervalMs, and on the pause it cancels that poll and takes a
        // single position. A position that is not above 0, or that equals the previous one, is
        // dropped.
        val playerPositions = playerStates
            // Scan the events and keep the state of playing or not
            .scan(false, ::updatePlaying)
            .distinctUntilChanged()
            // Skip initial paused state.
            .skipWhile(::isPaused)
            // Switch to positions stream (it will switch) based on the state emitted (first value: it is playing?)
            .switchMap { isPlaying: Boolean -> positionStream(pluginPlayerApi, isPlaying) }
            .map(::getPositionMs)
            .filter(::isPositive)
            .distinctUntilChanged()

        // BUFFER queues positions while a save is still running, because concatMapCompletable
        // waits for each Completable to finish before starting the next; terminal callbacks arrive
        // on the Android main thread.
        disposables.add(

            playerPositions
                // Allow positions to be emitted at any rate.
                .toFlowable(BackpressureStrategy.BUFFER)
                // Index 0 marks the first report
                .zipWith(Flowable.rangeLong(0, Long.MAX_VALUE), ::pairWithIndex)
                .map(::toReportEvent)
                .concatMapCompletable(::report)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onComplete, ::logFinishedError)
        )
    }

    data class ReportEvent(val isFirstReport: Boolean, val positionMs: Long)


    private fun onComplete() {
        /** TODO: What do we do?*/
    }

    /**
     * After logging, onErrorComplete turns a failed save into completion, so that position is not
     * retried and later positions are still reported.
     */
    private fun report(event: ReportEvent): Completable =
        reportUseCase.saveProgress(videoStreamType, event.isFirstReport, mediaId, event.positionMs)
            .doOnError { error -> logReportFailure(error, event) }
            .doOnComplete { logReported(event) }
            // A failed report does not end the reporting stream
            .onErrorComplete()

    fun emitStopped() {
        emitState(VideoPlayerState.Stopped)
    }

    private fun logFinishedError(e: Throwable) {
        Timber.e(e, "Reporter for media $mediaId finished due to error")
    }

    private fun logReportFailure(e: Throwable, event: ReportEvent) {
        Timber.w(e, "Failed to report progress - id {$mediaId} position=${event.positionMs}. retry? ${event.isFirstReport}")
    }

    private fun logReported(event: ReportEvent) {
        Timber.d("Reported id=$mediaId, position=${event.positionMs}, isFirstReport=${event.isFirstReport}, videoStreamType=$videoStreamType")
    }

    class Factory(private val playbackProgressReportUseCase: ProgressSaver) {
        fun create(mediaId: String, videoStreamType: MediaSource, intervalMs: Long) =
            ProgressReporter(playbackProgressReportUseCase, mediaId, videoStreamType, intervalMs)
    }

    companion object {
        private fun isPaused(isPlaying: Boolean) = !isPlaying

        /**
         * Any state other than the five listed keeps the previous playing flag.
         */
        private fun updatePlaying(wasPlaying: Boolean, playerState: VideoPlayerState) =
            when (playerState) {
                is VideoPlayerState.Playing -> true
                is VideoPlayerState.Stopped,
                is VideoPlayerState.Paused,
                is VideoPlayerState.Ended,
                is VideoPlayerState.Error -> false
                else -> wasPlaying
            }
    }

    /**
     * When the player is not playing, only the first emitted position is kept, which gives one
     * final snapshot.
     */
    private fun positionStream(pluginPlayerApi: PluginPlayerApi, isPlaying: Boolean) =
        pluginPlayerApi.observeMediaPosition(0L, intervalMs)
            .run { if (!isPlaying) take(1) else this }

    private fun getPositionMs(it: PlayerPosition) = it.positionMs

    private fun isPositive(positionMs: Long) = positionMs > 0

    private fun pairWithIndex(positionMs: Long, index: Long) = positionMs to index

    /**
     * Example: positions 1500 and 2500 zip with the indexes 0 and 1 and become ReportEvent(true,
     * 1500) and ReportEvent(false, 2500).
     */
    private fun toReportEvent(it: Pair<Long, Long>) =
        ReportEvent(it.second == 0L, it.first)

}
