/*
 * Exposes ad-tech state of type S as a StateFlow and accepts actions of type A through a
 * suspending dispatch call that takes a Continuation.
 */
package com.veltavo.plus.adtech.state;

import com.veltavo.adtech.integrations.luna.AdTechState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface AdTechStateStore<S extends AdTechState, A extends com.veltavo.plus.presentation.state.StateAction> {
    StateFlow<S> getState();

    Object dispatchAction(A action, Continuation<? super Unit> continuation);
}
