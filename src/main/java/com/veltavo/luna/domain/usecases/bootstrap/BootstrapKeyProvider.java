/*
 * Supplies a key string through a single suspend function.
 */
package com.veltavo.luna.domain.usecases.bootstrap;

import kotlin.coroutines.Continuation;

public interface BootstrapKeyProvider {
    Object getKey(Continuation<? super String> continuation);
}
