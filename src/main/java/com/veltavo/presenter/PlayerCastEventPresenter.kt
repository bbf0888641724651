/*
 * Turns the local player's state stream and the cast controller's event streams into one Event
 * stream per playback moment. Each stream filters player states by type and maps every match to
 * Event.EVENT, so subscribers learn only that the moment happened. Most streams go through
 * mergeWithCastEvents, which passes local events while no cast device is connected and cast events
 * while one is. Buffering and error come from the local player alone, and position and duration
 * are read straight from the player wrapper.
 */
package com.veltavo.presenter

import com.veltavo.cast.CastController
import com.veltavo.exoplayer.ExoPlayerWrapper
import com.veltavo.presenter.PresenterEvents.Event
import com.veltavo.videoplayer.common.contentmodel.MediaItem2 as MediaItemWrapper
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.Observable

class PlayerCastEventPresenter(
    private val exoPlayerWrapper: ExoPlayerWrapper,
    private val castManager: CastController
) {
    fun playbackStartEvents(): Observable<Event> {
        // Ready also counts as a start, so a Ready state followed by Playing yields two start
        // events.
        val playEvents = exoPlayerWrapper.playerStateObservable()
            .filter { it is PlayerState.Playing || it is PlayerState.Ready }
            .map { Event.EVENT }
        return playEvents
            .mergeWithCastEvents(castManager.castPlaybackStartEvents())
    }

    fun completedEvents(): Observable<Event> {
        val completedEvents = exoPlayerWrapper.playerStateObservable()
            .filter { it is PlayerState.Ended }
            .map { Event.EVENT }
        return completedEvents
            .mergeWithCastEvents(castManager.castCompletedEvents())
    }

    fun bufferedEvents(): Observable<Event> {
        // Not gated by cast connection, so buffering reported by the local player still passes
        // while casting.
        return exoPlayerWrapper.playerStateObservable()
            .filter { it is PlayerState.Buffering }
            .map { Event.EVENT }
    }

    fun errorEvents(): Observable<Event> {
        return exoPlayerWrapper.playerStateObservable()
            .filter { it is PlayerState.Error }
            .map { Event.EVENT }
    }

    fun contentModelEvents(): Observable<MediaItemWrapper> {
        return exoPlayerWrapper.contentModelObservable()
    }

    fun seekEvents(): Observable<Event> {
        val seekEvents = exoPlayerWrapper.playerStateObservable()
            .filter { it is PlayerState.SeekEnded }
            .map { Event.EVENT }
        return seekEvents
            .mergeWithCastEvents(castManager.castSeekEvents())
            // While connected to a cast device that is not playing, local buffered events
            // also count as seek events.
            .mergeWith(
                bufferedEvents()
                    .filter {
                        // While connected, mergeWithCastEvents already drops local SeekEnded
                        // states, so this buffered path is the only local source that can still
                        // produce seek events then.
                        castManager.isConnected() && !castManager.isCastPlaying()
                    }
            )
    }

    fun resumeEvents(): Observable<Event> {
        // Only Playing counts here, so unlike playbackStartEvents a Ready state produces no resume
        // event.
        val resumeEvents = exoPlayerWrapper.playerStateObservable()
            .filter { it is PlayerState.Playing }
            .map { Event.EVENT }
        return resumeEvents
            .mergeWithCastEvents(castManager.castResumedEvents())
    }

    fun loadingEvents(): Observable<Event> {
        val loadingEvents = exoPlayerWrapper.playerStateObservable()
            .filter { it is PlayerState.Loading }
            .map { Event.EVENT }
        return loadingEvents
            .mergeWithCastEvents(castManager.castLoadingEvents())
    }

    fun readyEvents(): Observable<Event> {
        val readyEvents = exoPlayerWrapper.playerStateObservable()
            .filter { it is PlayerState.Ready }
            .map { Event.EVENT }
        return readyEvents
            .mergeWithCastEvents(castManager.castReadyEvents())
    }

    fun getCurrentPosition(): Long {
        // Taken from the local player wrapper only; castManager is not consulted, even while
        // connected.
        return exoPlayerWrapper.currentPosition()
    }

    fun getDuration(): Long {
        return exoPlayerWrapper.duration()
    }

    /**
     * Local events are only passed on while no cast device is connected; the cast
     * version of an event is only passed on while one is connected.
     */
    private fun Observable<Event>.mergeWithCastEvents(
        castEvent: Observable<*>
    ): Observable<Event> {
        // isConnected is checked on every emission rather than once at subscription, so connecting
        // or disconnecting mid-stream switches which source passes without resubscribing.
        return this
            .filter { !castManager.isConnected() }
            .mergeWith(
                castEvent
                    .filter { castManager.isConnected() }
                    .map { Event.EVENT }
            )
    }
}
