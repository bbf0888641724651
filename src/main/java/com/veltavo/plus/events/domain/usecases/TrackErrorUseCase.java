package com.veltavo.plus.events.domain.usecases;

import com.veltavo.plus.events.domain.models.ContentEvent;
import com.veltavo.plus.kotlin.usecase.UseCase;

import kotlin.Unit;

/**
 * Use case that takes a ContentEvent and produces no meaningful result (Unit).
 */
public abstract interface TrackErrorUseCase extends UseCase<ContentEvent, Unit> {
    /** Tracks the event; EventTracker hands it to the event repository. */
    Object trackEvent(ContentEvent event, kotlin.coroutines.Continuation<? super Unit> continuation);
}
