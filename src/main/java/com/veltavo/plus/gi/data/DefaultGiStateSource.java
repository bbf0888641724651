package com.veltavo.plus.gi.data;

import com.veltavo.plus.gi.common.enums.GiStatus;

import kotlinx.coroutines.flow.c0;
import kotlinx.coroutines.flow.v;

public final class DefaultGiStateSource implements GiStateSource {
    /**
     * Both flows are created with the same arguments (0, 0, null, with default mask 7), so they
     * are built identically.
     */
    public final v<GiStatus> eventsFlow = c0.b(0, 0, null, 7, null);
    public final v<GiStatus> statesFlow = c0.b(0, 0, null, 7, null);

    @Override
    public v<GiStatus> getEvents() {
        return this.eventsFlow;
    }

    @Override
    public v<GiStatus> getStates() {
        return this.statesFlow;
    }
}
