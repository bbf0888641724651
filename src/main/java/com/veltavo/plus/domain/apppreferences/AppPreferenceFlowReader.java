/*
 * Kotlin suspend function that yields a Flow of Booleans; the caller chooses fetchFromTheNetwork.
 */
package com.veltavo.plus.domain.apppreferences;

import kotlin.coroutines.Continuation;

public interface AppPreferenceFlowReader {
    Object observeEnabled(boolean fetchFromTheNetwork, Continuation<? super kotlinx.coroutines.flow.Flow<Boolean>> continuation);
}
