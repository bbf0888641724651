/*
 * fetchAccount returns BootstrapInfo wrapped in a kotlin Result, so failure arrives as a value.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.luna.core.models.domain.BootstrapInfo;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface AccountRepository {
    Object fetchAccount(Continuation<? super Result<BootstrapInfo>> continuation);
}
