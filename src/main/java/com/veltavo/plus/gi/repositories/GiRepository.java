package com.veltavo.plus.gi.repositories;

import com.veltavo.plus.gi.common.enums.GiStatus;

import kotlinx.coroutines.flow.e;

/**
 * Read-only flows of events and states.
 */
public abstract interface GiRepository {
	e<GiStatus> getEvents();

	e<GiStatus> getStates();
}
