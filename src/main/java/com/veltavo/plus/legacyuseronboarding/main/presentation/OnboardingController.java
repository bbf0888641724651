/*
 * Extends the onboarding presentation with a suspending check for whether onboarding should be
 * shown, and with a show call that takes a callback and a coroutine scope.
 */
package com.veltavo.plus.legacyuseronboarding.main.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public interface OnboardingController extends OnboardingPresentation {
    void showWithCallback(Function0<Unit> callback, CoroutineScope scope);

    Object shouldShowOnboarding(Continuation<? super Boolean> continuation);
}
