package com.veltavo.plus.analytics.repositories;

import com.veltavo.plus.analytics.models.AnalyticsEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Represents the repository for storing analytics events
 */
public interface AnalyticsEventRepository {

    /**
     * Stores the Analytics Event
     */
    public abstract Object saveEvent(AnalyticsEvent analyticsEvent, Continuation<? super Unit> continuation);
}
