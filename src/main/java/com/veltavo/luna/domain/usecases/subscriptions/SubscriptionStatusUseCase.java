/*
 * Reads subscription status as an Rx Single and refreshes it through a suspend function that
 * returns Result<Unit>.
 */
package com.veltavo.luna.domain.usecases.subscriptions;

import io.reactivex.Single;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SubscriptionStatusUseCase {
    Single<Boolean> observeHasSubscription();

    Object refreshSubscription(Continuation<? super Result<Unit>> continuation);
}
