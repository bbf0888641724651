/*
 * Supplies a token string through a single suspend function.
 */
package com.veltavo.luna.domain.usecases.bootstrap;

import kotlin.coroutines.Continuation;

public interface BootstrapTokenProvider {
    Object getToken(Continuation<? super String> continuation);
}
