package com.veltavo.plus.events.domain.usecases;

import com.veltavo.plus.events.domain.models.ScreenEvent;
import com.veltavo.plus.kotlin.usecase.UseCase;

import kotlin.Unit;

/**
 * Use case that takes a ScreenEvent and produces no meaningful result (Unit).
 */
public abstract interface TrackEventUseCase extends UseCase<ScreenEvent, Unit> {
}
