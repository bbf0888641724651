package com.veltavo.plus.analytics.repositories;

import com.veltavo.android.events.payloads.StatePayload;
import com.veltavo.android.events.payloads.enums.StateNameType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Represents a repository for saving state events
 */
public interface StateEventRepository {
    /**
     * Stores a state event
     */
    public abstract Object saveState(String screenName, StateNameType stateNameType, StatePayload.ActionType actionType, Continuation<? super Unit> continuation);
}
