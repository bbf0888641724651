/*
 * Declares suspend-style event logging operations: each method takes a Kotlin Continuation,
 * returns Object as Kotlin suspend functions do when seen from Java, and completes with Unit.
 */
package com.veltavo.plus.events.domain.repositories;

import com.veltavo.plus.events.domain.models.ContentEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventRepository {
    Object logEvent(ContentEvent contentEvent, Continuation<? super Unit> continuation);

    Object setDeviceId(String videoId, String downloadId, Continuation<? super Unit> continuation);

    Object setUserId(String videoId, String downloadId, Continuation<? super Unit> continuation);
}
