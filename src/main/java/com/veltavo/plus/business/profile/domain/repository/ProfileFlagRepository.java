package com.veltavo.plus.business.profile.domain.repository;

import kotlin.coroutines.Continuation;

/**
 * Profile flag repository that tells whether the Profile feature should be enabled or not.
 */
public interface ProfileFlagRepository {

    /**
     * @return Boolean that will determine if the Profile feature should be used or not.
     */
    public abstract Object isEnabled(Continuation<? super Boolean> continuation);
}
