/*
 * Kotlin suspend refresh that completes with Unit; from Java it takes a Continuation.
 */
package com.veltavo.plus.domain.apppreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppPreferenceRefresher {
    Object refresh(Continuation<? super Unit> continuation);
}
