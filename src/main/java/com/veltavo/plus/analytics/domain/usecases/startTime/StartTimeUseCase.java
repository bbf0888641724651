package com.veltavo.plus.analytics.domain.usecases.startTime;

import com.veltavo.plus.analytics.models.StartTimeEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StartTimeUseCase {
    /**
     * Suspending call that reports a StartTimeEvent and returns no value.
     */
    Object trackStartTime(StartTimeEvent event, Continuation<? super Unit> continuation);
}
