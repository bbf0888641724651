/*
 * Kotlin suspend loader that delivers a BusinessProfile inside kotlin.Result, so callers unwrap
 * success or failure.
 */
package com.veltavo.plus.domain.usecases;

import com.veltavo.plus.business.profile.domain.models.BusinessProfile;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface ProfileUseCase {
    Object loadProfile(Continuation<? super Result<BusinessProfile>> continuation);
}
