/*
 * Kotlin suspend setter that takes the activated value and returns a Flow of Booleans.
 */
package com.veltavo.plus.domain.apppreferences;

import kotlin.coroutines.Continuation;

public interface AppPreferenceFlowWriter {
    Object setEnabled(boolean activated, Continuation<? super kotlinx.coroutines.flow.Flow<Boolean>> continuation);
}
