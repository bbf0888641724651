/*
 * Holds two GiStatus shared flows, events and states. It exposes them as mutable flows through
 * GiStateSource and as plain Flow through GiRepository, so both views share the same instances.
 */
package com.veltavo.plus.gi.data;

import com.veltavo.plus.gi.common.enums.GiStatus;
import com.veltavo.plus.gi.repositories.GiRepository;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class DefaultGiStateSource implements GiStateSource, GiRepository {
    /**
     * With zero replay, zero extra buffer and SUSPEND, an emit suspends until every current
     * subscriber takes the value, and a value emitted with no subscriber is dropped; statesFlow
     * behaves the same way.
     */
    public final MutableSharedFlow<GiStatus> eventsFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<GiStatus> statesFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    @Override
    public MutableSharedFlow<GiStatus> getEvents() {
        return this.eventsFlow;
    }

    @Override
    public MutableSharedFlow<GiStatus> getStates() {
        return this.statesFlow;
    }
}
