/*
 * Gives a read-only view of the GiStatus events and states as flows.
 */
package com.veltavo.plus.gi.repositories;

import com.veltavo.plus.gi.common.enums.GiStatus;

import kotlinx.coroutines.flow.Flow;

public abstract interface GiRepository {
	Flow<GiStatus> getEvents();

	Flow<GiStatus> getStates();
}
