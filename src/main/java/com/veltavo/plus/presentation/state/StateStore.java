/*
 * Contract for a store that takes actions through a suspending dispatch call and exposes its state
 * through getState.
 */
package com.veltavo.plus.presentation.state;

import com.veltavo.plus.presentation.models.item.Item;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.e;

public interface StateStore<State extends Item, Action extends StateAction> {
    Object dispatch(Action action, Continuation<? super Unit> continuation);

    e<State> getState();
}
