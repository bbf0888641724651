/*
 * Exposes a single getter for the non-null CoroutineContext that callers run coroutines in.
 */
package com.veltavo.player.downloadmanager.coroutines;

import androidx.annotation.NonNull;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineContextProvider {

    @NonNull
    CoroutineContext getCoroutineContext();

}
