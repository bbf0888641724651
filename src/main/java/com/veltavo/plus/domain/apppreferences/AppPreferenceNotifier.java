/*
 * Kotlin suspend function that returns Unit; Object allows the coroutine suspension marker.
 */
package com.veltavo.plus.domain.apppreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppPreferenceNotifier {
    Object notifyChange(Continuation<? super Unit> continuation);
}
