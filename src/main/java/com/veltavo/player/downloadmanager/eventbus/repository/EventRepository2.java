/*
 * Declares suspend-style storage operations for per-download quartile event data, keyed by
 * download id. Each method takes a Continuation and returns Object, following the Kotlin coroutine
 * calling convention.
 */
package com.veltavo.player.downloadmanager.eventbus.repository;

import com.veltavo.player.downloadmanager.event.domain.models.QuartileData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventRepository2 {
    Object clearEvents(String downloadId, Continuation<? super Unit> continuation);

    Object getEvent(String downloadId, Continuation<? super QuartileData> continuation);

    Object hasEvent(String downloadId, Continuation<? super Boolean> continuation);

    Object hasEventData(String downloadId, Continuation<? super Boolean> continuation);

    Object saveEvent(String downloadId, QuartileData quartileData, Continuation<? super Unit> continuation);
}
