package com.veltavo.plus.analytics.domain.usecases.startTime;

import com.veltavo.plus.analytics.models.AnalyticsEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StartTimeUseCase {
    /**
     * Suspending call that reports a timing AnalyticsEvent and returns no value.
     */
    Object recordStartTime(AnalyticsEvent event, Continuation<? super Unit> continuation);
}
