/*
 * Feeds the debug overlay with the URLs of media segments and with the current playback position.
 * start places two streams in one CompositeDisposable. The first turns segment playback events
 * into "AudioSegmentUrl" or "VideoSegmentUrl" entries. The second is a 500 ms timer that reads the
 * position from the cast event presenter and passes it to
 * ExtraDebugInfoHelper.updatePlaybackPosition. release clears both streams, and start can then be
 * called again.
 */
package com.veltavo.debugoverlay.tracking

import com.veltavo.debugoverlay.ExtraDebugInfoHelper
import com.veltavo.exoplayer.ExoPlayerEventHandler
import com.veltavo.presenter.PlayerCastEventPresenter
import com.veltavo.videoplayer.common.core.MediaType2
import com.veltavo.videoplayer.common.core.PlaybackEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class SegmentUrlTracker(
    private val exoPlayerEventHandler: ExoPlayerEventHandler,
    private val extraDebugInfoHelper: ExtraDebugInfoHelper,
    private val playerEventsCoordinator: PlayerCastEventPresenter
) : Tracker {

    private val subscriptions = CompositeDisposable()

    override fun start() {
        // Observable.interval ticks on RxJava's computation scheduler by default, and observeOn
        // moves each tick to the main thread before currentPosition is read.
        subscriptions.addAll(
            exoPlayerEventHandler.playbackEventObservable()
                .subscribe { onSegmentEvent(it) },
            Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map { currentPosition(it) }
                .subscribe { reportPosition(it) }
        )
    }

    /**
     * The tick count is ignored, because the timer only triggers a fresh position read.
     */
    private fun currentPosition(tick: Long) = playerEventsCoordinator.getCurrentPosition()

    private fun reportPosition(position: Long) {
        extraDebugInfoHelper.updatePlaybackPosition(position)
    }

    /**
     * Events that are not segments, and segments of any other media type, are skipped. A null
     * start or end becomes 0, and a null baseUrl becomes empty so only the path is kept. For
     * example, baseUrl "a/" with path "b.m4s" gives "a/b.m4s".
     */
    fun onSegmentEvent(it: PlaybackEvent) {
        (it as? PlaybackEvent.Segment)?.let {
            if (it.mediaType() == MediaType2.AUDIO) {
                extraDebugInfoHelper.addInfo(
                    "AudioSegmentUrl",
                    DebugInfo.Audio(
                        it.startTimeMs() ?: 0L, it.endTimeMs() ?: 0L, "${it.baseUrl() ?: ""}${it.path()}"
                    )
                )
            } else if (it.mediaType() == MediaType2.VIDEO) {
                extraDebugInfoHelper.addInfo(
                    "VideoSegmentUrl",
                    DebugInfo.Video(
                        it.startTimeMs() ?: 0L, it.endTimeMs() ?: 0L, "${it.baseUrl() ?: ""}${it.path()}"
                    )
                )
            }
        }
    }

    override fun release() {
        subscriptions.clear()
    }
}
