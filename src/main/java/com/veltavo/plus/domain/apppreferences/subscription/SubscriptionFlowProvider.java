/*
 * Kotlin suspend function that supplies a Flow of Boolean subscription values, given the caller's
 * fetchFromTheNetwork choice.
 */
package com.veltavo.plus.domain.apppreferences.subscription;

import kotlin.coroutines.Continuation;

public interface SubscriptionFlowProvider {
    Object fetchSubscription(boolean fetchFromTheNetwork, Continuation<? super kotlinx.coroutines.flow.Flow<Boolean>> continuation);
}
