package com.veltavo.player.cast.events;

import com.veltavo.player.cast.state.CastState;

import io.reactivex.t;

public interface CastEventSource {

    /**
     * State changes and general events are delivered as separate streams.
     */
    t<CastState> getStateEvents();

    t<CastEvent> getEvents();
}
