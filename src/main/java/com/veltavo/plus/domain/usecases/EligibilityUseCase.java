/*
 * Kotlin suspend check whose result is a Boolean wrapped in kotlin.Result.
 */
package com.veltavo.plus.domain.usecases;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface EligibilityUseCase {
    Object checkEligibility(Continuation<? super Result<Boolean>> continuation);
}
