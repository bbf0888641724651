package com.veltavo.plus.gi.data;

import com.veltavo.plus.gi.common.enums.GiStatus;

import kotlinx.coroutines.flow.v;

/**
 * Exposes separate mutable flows for one-off events and for states.
 */
public abstract interface GiStateSource {
    v<GiStatus> getEvents();

    v<GiStatus> getStates();
}
