/*
 * Suspends and then returns a Boolean eligibility answer.
 */
package com.veltavo.plus.common.iap.domain.repositories;

import kotlin.coroutines.Continuation;

public interface IapEligibilityRepository {
    Object isEligible(Continuation<? super Boolean> continuation);
}
