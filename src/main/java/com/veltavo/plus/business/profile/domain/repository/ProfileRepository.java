package com.veltavo.plus.business.profile.domain.repository;

import com.veltavo.plus.business.profile.domain.models.Profile;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * The [ProfileRepository] is responsible for fetching the current profile data.
 */
public interface ProfileRepository {
    /**
     * Suspends and returns the profile, or a failure wrapped in the Result.
     */
    public abstract Object getProfile(Continuation<? super Result<Profile>> continuation);
}
