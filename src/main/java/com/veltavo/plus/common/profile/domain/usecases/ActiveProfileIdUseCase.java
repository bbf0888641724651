/*
 * Suspending lookup that resumes its Continuation with the active profile id.
 */
package com.veltavo.plus.common.profile.domain.usecases;

import kotlin.coroutines.Continuation;

public interface ActiveProfileIdUseCase {
    Object getActiveProfileId(Continuation<? super String> continuation);
}
