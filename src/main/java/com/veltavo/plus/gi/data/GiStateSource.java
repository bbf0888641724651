/*
 * Gives writers mutable access to the GiStatus events and states flows.
 */
package com.veltavo.plus.gi.data;

import com.veltavo.plus.gi.common.enums.GiStatus;

import kotlinx.coroutines.flow.MutableSharedFlow;

public abstract interface GiStateSource {
    MutableSharedFlow<GiStatus> getEvents();

    MutableSharedFlow<GiStatus> getStates();
}
