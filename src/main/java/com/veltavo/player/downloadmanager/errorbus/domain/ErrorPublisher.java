/*
 * Write side of the error bus: a suspending publish that takes one error event and the caller's
 * continuation.
 */
package com.veltavo.player.downloadmanager.errorbus.domain;

import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ErrorPublisher {

    Object publish(ErrorEvent errorEvent, Continuation<? super Unit> continuation);
}
