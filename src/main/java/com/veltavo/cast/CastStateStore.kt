/*
 * Turns events from the cast interactor into a set of subjects that each keep the latest value,
 * and exposes filtered views of them as CastEvent streams. initialize subscribes to the interactor
 * on the Android main thread, and onCastEvent sends each event to the matching subjects. Because a
 * BehaviorSubject replays its last value, a stream subscribed late still sees the current state at
 * once. The subjects are never completed, so streams stay open after disconnect and still replay
 * stale values.
 */
package com.veltavo.cast

import com.veltavo.player.cast.events.CastEvent as PlayerCastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.DisposableUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class CastStateStore(private val castInteractor: CastInteractor) : CastEventObserver {
    /**
     * Holds the interactor subscription made in initialize; clear disposes it but leaves the
     * container usable, so initialize can be called again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private val positionSubject = io.reactivex.subjects.BehaviorSubject.create<Long>()
    private val playSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    private val loadingSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    /**
     * Holds the last connection-related event; several observe methods filter it by event type, so
     * each write may reach several of them.
     */
    private val stateSubject = io.reactivex.subjects.BehaviorSubject.create<PlayerCastEvent>()
    private val deviceNameSubject = io.reactivex.subjects.BehaviorSubject.create<String>()
    private val castingSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()

    /**
     * Emits Idle whenever a Disconnected event is stored; if Disconnected is the current value, a
     * new subscriber gets Idle at once.
     */
    override fun observeSessionStarting(): Observable<CastEventObserver.CastEvent> =
        stateSubject.filter { it is PlayerCastEvent.Disconnected }.map { CastEventObserver.CastEvent.Idle }

    override fun observeSessionEnded(): Observable<CastEventObserver.CastEvent> =
        loadingSubject.filter { it }.map { CastEventObserver.CastEvent.Idle }

    override fun observeMediaLoaded(): Observable<CastEventObserver.CastEvent> =
        playSubject.filter { !it }.map { CastEventObserver.CastEvent.Idle }

    /**
     * distinctUntilChanged drops the repeated true from consecutive Connected and MediaLoaded
     * events, and hide stops callers from casting back to the subject and pushing values.
     */
    override fun observeCastAvailable(): Observable<Boolean> = castingSubject.distinctUntilChanged().hide()

    override fun observePlaybackState(): Observable<CastEventObserver.CastEvent> =
        playSubject.filter{ it }.map { CastEventObserver.CastEvent.Idle }

    /**
     * Maps each raw value with no deduplication; for example, 42000 becomes
     * PositionChanged(42000).
     */
    override fun observePositionChanges(): Observable<CastEventObserver.CastEvent.PositionChanged> =
        positionSubject.map { CastEventObserver.CastEvent.PositionChanged(it) }

    override fun disconnect() {
        // Disposes only the interactor subscription; the subjects keep their last values.
        disposables.clear()
    }

    override fun observeCastEvents(): Observable<CastEventObserver.CastEvent> =
        stateSubject.filter { it is PlayerCastEvent.Connected }.map { CastEventObserver.CastEvent.Idle }

    /**
     * Emits the position carried by a seek event, or Idle when the event has none.
     */
    override fun observeErrors(): Observable<CastEventObserver.CastEvent> =
        stateSubject.filter { it is PlayerCastEvent.Seek }.map { event ->
            (event as PlayerCastEvent.Seek).position?.let { CastEventObserver.CastEvent.PositionChanged(it) }
                ?: CastEventObserver.CastEvent.Idle
        }

    override fun initialize() {
        // observeOn makes onCastEvent, and every subject emission, run on the main thread.
        val disposable = castInteractor.getEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onCastEvent(it)
            }
        DisposableUtils.addTo(disposable, disposables)
    }

    override fun observeDeviceChanges(): Observable<CastEventObserver.CastEvent.DeviceChanged> {
        // onSeek writes an empty name to clear the device, and this filter keeps that clear from
        // being emitted as a change.
        return deviceNameSubject.filter { it.isNotEmpty() }.map { CastEventObserver.CastEvent.DeviceChanged(it) }
    }

    override fun observeStateChanges(): Observable<CastEventObserver.CastEvent> {
        return loadingSubject.filter { !it }.map { CastEventObserver.CastEvent.Idle }
    }

    private fun onCastEvent(castEvent: PlayerCastEvent) {
        when (castEvent) {
            is PlayerCastEvent.Stopped -> {
                // Loading is cleared before the play flag is set, so observeStateChanges
                // subscribers are notified before the play-based streams.
                loadingSubject.onNext(false)
                playSubject.onNext(false)
            }
            is PlayerCastEvent.Playing -> {
                loadingSubject.onNext(false)
                playSubject.onNext(true)
            }
            is PlayerCastEvent.Loading -> loadingSubject.onNext(true)
            is PlayerCastEvent.Position -> {
                positionSubject.onNext(castEvent.position)
            }
            is PlayerCastEvent.MediaLoaded -> onPlay(castEvent)
            is PlayerCastEvent.Connected -> onConnected(castEvent)
            is PlayerCastEvent.Seek -> onSeek(castEvent)
            is PlayerCastEvent.Disconnected, is PlayerCastEvent.Ready, is PlayerCastEvent.Unknown -> stateSubject.onNext(castEvent)
            // Other events are ignored.
            else -> Unit
        }
    }

    private fun onConnected(castEvent: PlayerCastEvent.Connected) {
        stateSubject.onNext(castEvent)
        castingSubject.onNext(true)
        deviceNameSubject.onNext(castEvent.deviceName)
    }

    private fun onPlay(castEvent: PlayerCastEvent.MediaLoaded) {
        stateSubject.onNext(castEvent)
        castingSubject.onNext(true)
        deviceNameSubject.onNext(castEvent.deviceName)
    }

    private fun onSeek(castEvent: PlayerCastEvent.Seek) {
        // The interactor is stopped first. Seek is pushed so observeErrors emits its position, and
        // is then replaced by Idle. A late subscriber therefore replays Idle, which none of the
        // type filters accept. Casting is turned off and the device name is cleared.
        castInteractor.stop()
        stateSubject.onNext(castEvent)
        stateSubject.onNext(PlayerCastEvent.Idle)
        castingSubject.onNext(false)
        deviceNameSubject.onNext("")
    }
}
