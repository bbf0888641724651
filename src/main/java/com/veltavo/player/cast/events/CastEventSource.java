/*
 * Exposes two RxJava streams: cast state changes and other cast events.
 */
package com.veltavo.player.cast.events;

import com.veltavo.player.cast.state.CastState;

import io.reactivex.Observable;

public interface CastEventSource {

    Observable<CastState> getStateEvents();

    Observable<CastEvent> getEvents();
}
