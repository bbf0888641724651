/*
 * A suspending fetch of BootstrapInfo, with failure carried in the returned kotlin Result.
 */
package com.veltavo.luna.domain.usecases.bootstrap;

import com.veltavo.luna.core.models.domain.BootstrapInfo;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface BootstrapUseCase {
    Object fetchBootstrap(Continuation<? super Result<BootstrapInfo>> continuation);
}
