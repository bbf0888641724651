/*
 * Kotlin suspend query whose Continuation receives a Boolean login state.
 */
package com.veltavo.plus.domain.usecases;

import kotlin.coroutines.Continuation;

public interface LoggedInUseCase {
    Object isLoggedIn(Continuation<? super Boolean> continuation);
}
