package com.veltavo.plus.data.persistence.api;

import arrow.core.Option;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend-style key/value store. Reads return an arrow.core.Option wrapper rather than a raw value, and
 * writes complete with Unit.
 */
public interface PreferenceStore {
    Object getBoolean(String key, Continuation<? super arrow.core.Option<Boolean>> continuation);

    Object getString(String key, Continuation<? super arrow.core.Option<String>> continuation);

    /**
     * Returns a flow of the boolean stored under the key, rather than a single one-off read.
     */
    kotlinx.coroutines.flow.Flow<Boolean> observeBoolean(String key);

    Object remove(String key, Continuation<? super Unit> continuation);

    Object setBoolean(String key, boolean value, Continuation<? super Unit> continuation);

    Object setString(String key, String value, Continuation<? super Unit> continuation);
}
