package com.veltavo.plus.events.domain.usecases;

import com.veltavo.plus.events.domain.models.ScreenEvent;
import com.veltavo.plus.kotlin.usecase.UseCase;

import kotlin.Unit;

/**
 * Use case that takes a ScreenEvent and produces no meaningful result (Unit).
 */
public abstract interface TrackEventUseCase extends UseCase<ScreenEvent, Unit> {
    /** Tracks a content's download under its download id; DownloadEventTracker hands it to the event repository. */
    Object trackDownload(ScreenEvent event, kotlin.coroutines.Continuation<? super Unit> continuation);
}
