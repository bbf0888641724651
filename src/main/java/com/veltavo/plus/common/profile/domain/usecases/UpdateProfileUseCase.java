/*
 * Suspending update of one profile by id, yielding kotlin Result<Unit>; Defaults lets callers omit
 * value.
 */
package com.veltavo.plus.common.profile.domain.usecases;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UpdateProfileUseCase {

    /* Default-argument helper: bit 1 of the mask selects the default for value. */
    public static final class Defaults {
        public static Object invoke$default(UpdateProfileUseCase useCase, String profileId, String value, Continuation continuation, int mask, Object superCall) {
            if (superCall == null) {
                // Only bit 1 is checked: mask 2 or 3 sends updateProfile(profileId, null,
                // continuation), while mask 0 or 1 forwards the caller's value; profileId is
                // forwarded as given either way.
                if ((mask & 2) != 0) {
                    value = null;
                }
                return useCase.updateProfile(profileId, value, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke-0E7RQCE");
        }
    }

    Object updateProfile(String profileId, String value, Continuation<? super Result<Unit>> continuation);
}
