/*
 * Kotlin suspend toggle that returns a Flow of Boolean states; the fetchFromTheNetwork flag is
 * passed through.
 */
package com.veltavo.plus.domain.apppreferences;

import kotlin.coroutines.Continuation;

public interface AppPreferenceFlowToggler {
    Object toggle(boolean fetchFromTheNetwork, Continuation<? super kotlinx.coroutines.flow.Flow<Boolean>> continuation);
}
