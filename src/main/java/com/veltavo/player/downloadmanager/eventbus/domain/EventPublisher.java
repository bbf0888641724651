/*
 * Write side of the download event bus: a suspending publish that takes one content download event
 * and the caller's continuation.
 */
package com.veltavo.player.downloadmanager.eventbus.domain;

import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EventPublisher {

    Object publish(ContentDownloadEvent event, Continuation<? super Unit> continuation);
}
