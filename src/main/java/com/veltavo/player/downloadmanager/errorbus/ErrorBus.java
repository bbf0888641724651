/*
 * Carries error events from publishers to collectors through one in-memory shared flow. publish
 * emits into the same flow that getErrors returns, so a holder of either interface sees the same
 * stream.
 */
package com.veltavo.player.downloadmanager.errorbus;

import com.veltavo.player.downloadmanager.errorbus.domain.ErrorFlowSource;
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher;
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ErrorBus implements ErrorFlowSource, ErrorPublisher {

    // Shared flow created with default replay and buffer settings
    public final MutableSharedFlow<ErrorEvent> events = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    @Override
    public Object publish(ErrorEvent errorEvent, Continuation<? super Unit> continuation) {
        // emit either completes at once or returns the suspension marker; the marker must be
        // passed back so the caller is resumed later, and Unit means the event was already handed
        // off.
        Object result = getErrors().emit(errorEvent, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public MutableSharedFlow<ErrorEvent> getErrors() {
        return events;
    }
}
