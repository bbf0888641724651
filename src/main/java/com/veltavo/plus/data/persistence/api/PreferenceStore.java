package com.veltavo.plus.data.persistence.api;

import arrow.core.e;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style key/value store. Reads return an arrow.core.e wrapper rather than a raw value, and
 * writes complete with Unit.
 */
public interface PreferenceStore {
    Object getBoolean(String str, Continuation<? super arrow.core.e<Boolean>> continuation);

    Object getString(String str, Continuation<? super arrow.core.e<String>> continuation);

    /**
     * Returns a flow of the boolean stored under the key, rather than a single one-off read.
     */
    kotlinx.coroutines.flow.e<Boolean> observeBoolean(String str);

    Object remove(String str, Continuation<? super Unit> continuation);

    Object setBoolean(String str, boolean z, Continuation<? super Unit> continuation);

    Object setString(String str, String str2, Continuation<? super Unit> continuation);
}
