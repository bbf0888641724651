/*
 * While the debug overlay is enabled, copies audio and caption track state into debug entries.
 * start listens only for EnableState config events. A true flag subscribes three streams into
 * trackSubscriptions: the merged available-track lists from both managers, the selected audio
 * track, and the latest pair of selected caption and caption-enabled flag. A false flag clears
 * them. Each stream writes through ExtraDebugInfoHelper.addInfo under a fixed key. The enable and
 * track subscriptions live in separate containers, so disabling does not stop listening for the
 * next enable event.
 */
package com.veltavo.debugoverlay.tracking

import com.veltavo.debugoverlay.DebugOverlayConfig
import com.veltavo.debugoverlay.ExtraDebugInfoHelper
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.tracks.TrackEvents
import com.veltavo.tracks.TrackManager
import com.veltavo.videoplayer.common.core.StateChange
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Handles logging of tracks/renditions
 *
 */
class TrackSelectionTracker(
    private val audioTrackManager: TrackManager,
    private val captionTrackManager: TrackManager,
    private val extraDebugInfoHelper: ExtraDebugInfoHelper,
    private val playerDebugViewManager: PlayerDebugViewManager
) : Tracker {
    private val enableSubscriptions = CompositeDisposable()
    private val trackSubscriptions = CompositeDisposable()

    override fun start() {
        enableSubscriptions.addAll(playerDebugViewManager.configObservable()
            .filter { it.isEnableStateEvent() }
            .subscribe { handleEnableEvent(it) })
    }

    /**
     * The cast relies on the filter in start, and any other config type would throw
     * ClassCastException.
     */
    private fun handleEnableEvent(it: DebugOverlayConfig) {
        (it as DebugOverlayConfig.EnableState).enabled().setTrackingEnabled()
    }

    /**
     * Extension on Boolean, where the receiver is the enabled flag from the config event.
     */
    fun Boolean.setTrackingEnabled() {
        if (this) {
            // combineLatest emits only once both caption observables have emitted. After that it
            // emits again whenever either one changes, so toggling captions refreshes the entry
            // even without a new selection.
            trackSubscriptions.addAll(
                captionTrackManager.availableTracksObservable()
                    .mergeWith(audioTrackManager.availableTracksObservable())
                    .filter { it.hasTracks() }
                    .subscribe {
                        logAvailableTracks(
                            it
                        )
                    },
                audioTrackManager.selectedTrackObservable()
                    .subscribe { logSelectedAudio(it) },
                Observable.combineLatest(
                    captionTrackManager.selectedTrackObservable(),
                    captionTrackManager.isEnabled()
                ) { track, isEnabled ->
                    track.value() to isEnabled.value()
                }
                    .subscribe { logSelectedCaption(it) }
            )
        } else {
            trackSubscriptions.clear()
        }
    }

    /**
     * The text is the whole StateChange's toString, not only its value. Values that are not Audio
     * are ignored.
     */
    fun logSelectedAudio(it: StateChange<TrackEvents>) {
        if (it.value() is TrackEvents.Audio) {
            extraDebugInfoHelper.addInfo(
                "SelectedAudioTrack",
                DebugInfo.Text(it.toString())
            )
        }
    }

    /**
     * second is the caption-enabled flag, and when it is false the track text is replaced by a
     * disabled message.
     */
    fun logSelectedCaption(it: Pair<TrackEvents, Boolean>) {
        if (it.first is TrackEvents.Caption) {
            extraDebugInfoHelper.addInfo("SelectedCaptionTrack", DebugInfo.Text(
                if (it.second) {
                    it.first.toString()
                } else {
                    "Caption is disabled"
                }
            ))
        }
    }

    /**
     * The key is chosen from the first element alone, so a list starting with an Audio track is
     * logged entirely as AvailableAudios. Tracks ids 1 and 2 with languages en and de give "(1,
     * en), (2, de), " with a trailing separator. An empty list writes nothing.
     */
    fun logAvailableTracks(it: List<TrackEvents>) {
        it.takeIf(List<TrackEvents>::isNotEmpty)?.let { trackList ->
            val key = when (trackList.first()) {
                is TrackEvents.Audio -> "AvailableAudios"
                else -> "AvailableCaptions"
            }

            val value = trackList.foldIndexed(StringBuilder()) { _, acc, element ->
                acc.append(String.format("(%s, %s), ", element.id, element.language))
            }

            extraDebugInfoHelper.addInfo(key, DebugInfo.Text(value.toString()))
        }
    }

    /**
     * Drops empty lists before logging.
     */
    private fun List<TrackEvents>.hasTracks() = isNotEmpty()

    override fun release() {
        enableSubscriptions.clear()
        trackSubscriptions.clear()
    }

    companion object {
        private fun DebugOverlayConfig.isEnableStateEvent() =
            this is DebugOverlayConfig.EnableState
    }
}
