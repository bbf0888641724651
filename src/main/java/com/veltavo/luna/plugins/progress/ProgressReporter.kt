/*
 * Turns player states into progress reports for one media item. emitState feeds states into a
 * subject, and startReporting subscribes a pipeline to it. The pipeline derives a playing flag,
 * polls the playhead while playing and takes a single position when playback stops. It sends each
 * new positive position through the use case one at a time and marks the first. States emitted
 * before startReporting are lost, and disposeReports stops the pipeline while keeping the subject
 * for a later start.
 */
package com.veltavo.luna.plugins.progress

import com.veltavo.luna.domain.usecases.progress.PlaybackProgressReportUseCase
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.PluginPlayerApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.Completable
import timber.log.Timber

class ProgressReporter private constructor(
    private val useCase: PlaybackProgressReportUseCase,
    private val mediaId: String,
    private val channelId: String,
    private val isLive: Boolean,
    private val intervalMs: Long
) {
    private val playerStates = PublishSubject.create<PlayerState>()
    private val disposables = CompositeDisposable()

    fun emitState(videoPlayerState: PlayerState) {
        playerStates.onNext(videoPlayerState)
    }

    fun disposeReports() {
        disposables.clear()
    }

    fun startReporting(pluginPlayerApi: PluginPlayerApi) {
        // Clearing first keeps only one pipeline subscribed when startReporting is called again.
        disposables.clear()
        // The scan emits its false seed and keeps the last flag for unlisted states;
        // distinctUntilChanged and skipWhile then leave only changes after the first Playing.
        // switchMap drops the previous position stream on each change, so a stop yields one
        // position. Zero positions and repeats are removed, and zipping with an index marks the
        // first one: positions 0, 1500, 1500, 3000 give reports for 1500 (first) and 3000.
        // concatMapCompletable sends reports strictly in order, and since buildReport swallows its
        // failures, only upstream errors end the subscription and reach the error log.
        val disposable = playerStates
            .scan(false) { wasPlaying: Boolean, playerState: PlayerState ->
                when (playerState) {
                    is PlayerState.Playing -> true
                    is PlayerState.Paused -> false
                    is PlayerState.Stopped -> false
                    is PlayerState.Ended -> false
                    is PlayerState.Error -> false
                    else -> wasPlaying
                }
            }
            .distinctUntilChanged()
            .skipWhile { isPlaying -> !isPlaying }
            .switchMap { isPlaying ->
                val positions = pluginPlayerApi.observeMediaPosition(0L, intervalMs)

                // When playback is not running, only a single position is taken
                if (!isPlaying) positions.take(1) else positions
            }
            .map { it.positionMs }
            .filter { it > 0L }
            .distinctUntilChanged()
            .toFlowable(BackpressureStrategy.BUFFER)
            .zipWith(Flowable.rangeLong(0, Long.MAX_VALUE), { positionMs, index -> positionMs to index })
            .map { (positionMs, index) ->
                ReportEvent(
                    isFirstReport = index != null && index == 0L,
                    positionMs = positionMs
                )
            }
            .concatMapCompletable { buildReport(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { error -> Timber.e(error, "Reporter for media $mediaId finished due to error") }
            )
        // Tied to disposables so that disposeReports or a later startReporting cancels it.
        disposable.addTo(disposables)
    }

    /**
     * Report errors are logged and turned into completion, so a failed report does not end the
     * reporting pipeline.
     */
    private fun buildReport(event: ReportEvent): Completable =
        useCase(
            isLive,
            event.isFirstReport,
            mediaId,
            channelId,
            event.positionMs
        )
            .doOnError { logReportFailure(it, event) }
            .doOnComplete { logReported(event) }
            .onErrorComplete()

    private fun logReportFailure(it: Throwable?, event: ReportEvent) {
        Timber.w(
            it,
            "Failed to report progress " +
                "- id {$mediaId} " +
                "position=${event.positionMs}. " +
                "retry? ${event.isFirstReport}"
        )
    }

    private fun logReported(event: ReportEvent) {
        Timber.d(
            "Reported " +
                "id=$mediaId, " +
                "position=${event.positionMs}, " +
                "isFirstReport=${event.isFirstReport}, " +
                "isLive=$isLive"
        )
    }

    /**
     * Feeds a Paused state, which switches the pipeline from polling to a single final position.
     */
    fun onPaused() {
        emitState(PlayerState.Paused)
    }

    /**
     * Holds the use case so callers supply only the per-media values.
     */
    class ProgressReporterFactory(
        private val playbackProgressReportUseCase: PlaybackProgressReportUseCase
    ) {

        fun create(
            mediaId: String,
            channelId: String,
            isLive: Boolean,
            intervalMs: Long
        ): ProgressReporter = ProgressReporter(playbackProgressReportUseCase, mediaId, channelId, isLive, intervalMs)
    }

    /**
     * isFirstReport is true only for the first position sent after startReporting.
     */
    data class ReportEvent(
        val isFirstReport: Boolean,
        val positionMs: Long
    )
}
