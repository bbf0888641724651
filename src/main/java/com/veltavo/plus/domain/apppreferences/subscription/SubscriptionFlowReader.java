/*
 * Kotlin suspend reader that returns a Flow of Boolean subscription states for the given
 * fetchFromTheNetwork flag.
 */
package com.veltavo.plus.domain.apppreferences.subscription;

import kotlin.coroutines.Continuation;

public interface SubscriptionFlowReader {
    Object observeSubscription(boolean fetchFromTheNetwork, Continuation<? super kotlinx.coroutines.flow.Flow<Boolean>> continuation);
}
