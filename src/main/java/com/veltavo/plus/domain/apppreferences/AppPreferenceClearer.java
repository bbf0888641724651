/*
 * The Continuation parameter marks a Kotlin suspend function that clears stored app preferences.
 */
package com.veltavo.plus.domain.apppreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppPreferenceClearer {
    Object clear(Continuation<? super Unit> continuation);
}
