/*
 * Implements CastEventObserver with no behaviour: each stream completes at once without emitting,
 * and initialize and disconnect do nothing. Unlike CastStateStore, whose streams stay open,
 * subscribers here get an immediate completion and no values.
 */
package com.veltavo.cast

import io.reactivex.Observable

class EmptyCastStateStore: CastEventObserver {
    override fun observeSessionStarting(): Observable<CastEventObserver.CastEvent> {
        return Observable.empty()
    }

    override fun observeSessionEnded(): Observable<CastEventObserver.CastEvent> {
        return Observable.empty()
    }

    override fun observeMediaLoaded(): Observable<CastEventObserver.CastEvent> {
        return Observable.empty()
    }

    /**
     * No false is emitted here, so a subscriber waiting for a Boolean sees only completion.
     */
    override fun observeCastAvailable(): Observable<Boolean> {
        return Observable.empty()
    }

    override fun observePlaybackState(): Observable<CastEventObserver.CastEvent> {
        return Observable.empty()
    }

    override fun observePositionChanges(): Observable<CastEventObserver.CastEvent.PositionChanged> {
        return Observable.empty()
    }

    override fun observeCastEvents(): Observable<CastEventObserver.CastEvent> {
        return Observable.empty()
    }

    override fun observeErrors(): Observable<CastEventObserver.CastEvent> {
        return Observable.empty()
    }

    override fun observeDeviceChanges(): Observable<CastEventObserver.CastEvent.DeviceChanged> {
        return Observable.empty()
    }

    override fun observeStateChanges(): Observable<CastEventObserver.CastEvent> {
        return Observable.empty()
    }

    /**
     * Nothing is subscribed, so there is nothing to dispose; calls in any order are harmless.
     */
    override fun disconnect() {}

    override fun initialize() {}
}
