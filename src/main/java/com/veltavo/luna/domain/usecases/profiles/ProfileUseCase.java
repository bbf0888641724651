/*
 * Updates a profile by id with a pin, as a Completable.
 */
package com.veltavo.luna.domain.usecases.profiles;

import io.reactivex.Completable;

public interface ProfileUseCase {
    Completable updateProfile(String profileId, String pin);
}
