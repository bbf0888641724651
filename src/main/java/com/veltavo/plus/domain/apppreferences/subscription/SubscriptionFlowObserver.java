/*
 * Kotlin suspend function that returns a Flow of Boolean subscription states; the
 * fetchFromTheNetwork flag is passed through.
 */
package com.veltavo.plus.domain.apppreferences.subscription;

import kotlin.coroutines.Continuation;

public interface SubscriptionFlowObserver {
    Object watchSubscription(boolean fetchFromTheNetwork, Continuation<? super kotlinx.coroutines.flow.Flow<Boolean>> continuation);
}
