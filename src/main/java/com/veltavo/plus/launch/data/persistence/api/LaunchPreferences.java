/*
 * Declares three boolean preferences: consent, opt-in and visibility. Each has a suspend-style
 * setter and an observer that delivers a Boolean Flow through a Continuation, and each observer
 * also takes a boolean parameter.
 */
package com.veltavo.plus.launch.data.persistence.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public abstract interface LaunchPreferences {
    Object observeConsent(boolean normalConsent, Continuation<? super Flow<Boolean>> continuation);

    Object observeOptIn(boolean defaultValue, Continuation<? super Flow<Boolean>> continuation);

    Object observeVisibility(boolean isLoggedIn, Continuation<? super Flow<Boolean>> continuation);

    Object setConsent(boolean value, Continuation<? super Unit> continuation);

    Object setOptIn(boolean value, Continuation<? super Unit> continuation);

    Object setVisibility(boolean value, Continuation<? super Unit> continuation);
}
