package com.veltavo.plus.data.persistence.api;

import arrow.core.Option;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style key/value store. Reads return an arrow.core.Option wrapper rather than a raw value, and
 * writes complete with Unit.
 */
public interface PreferenceStore {
    Object getBoolean(String str, Continuation<? super arrow.core.Option<Boolean>> continuation);

    Object getString(String str, Continuation<? super arrow.core.Option<String>> continuation);

    /**
     * Returns a flow of the boolean stored under the key, rather than a single one-off read.
     */
    kotlinx.coroutines.flow.Flow<Boolean> observeBoolean(String str);

    Object remove(String str, Continuation<? super Unit> continuation);

    Object setBoolean(String str, boolean z, Continuation<? super Unit> continuation);

    Object setString(String str, String str2, Continuation<? super Unit> continuation);
}
