/*
 * Kotlin suspend update that applies the activated subscription value and completes with Unit.
 */
package com.veltavo.plus.domain.apppreferences.subscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SubscriptionUpdater {
    Object updateSubscription(boolean activated, Continuation<? super Unit> continuation);
}
