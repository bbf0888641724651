package com.veltavo.luna.domain.usecases.subscriptions;

import io.reactivex.c0;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Observes subscription state; refresh reports failure via Result.
 */
public interface SubscriptionStatusUseCase {
    c0<Boolean> observeHasSubscription();

    /**
     * Success is Unit; errors come back inside the Result, not as thrown exceptions.
     */
    Object refreshSubscription(Continuation<? super Result<Unit>> continuation);
}
