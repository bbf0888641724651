/*
 * Kotlin suspend toggle of the subscription state that completes with Unit, given
 * fetchFromTheNetwork.
 */
package com.veltavo.plus.domain.apppreferences.subscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SubscriptionToggler {
    Object toggleSubscription(boolean fetchFromTheNetwork, Continuation<? super Unit> continuation);
}
