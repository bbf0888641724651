/*
 * Asks whether consent was accepted, delivering the boolean through a coroutine Continuation.
 */
package com.veltavo.plus.legacy.consent.domain.repository;

import kotlin.coroutines.Continuation;

public interface ConsentRepository {
    Object isConsentAccepted(Continuation<? super Boolean> continuation);
}
