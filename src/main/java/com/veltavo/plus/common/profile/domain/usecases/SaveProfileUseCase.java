/*
 * Takes a Profile and returns a single-value RxJava Single of a Profile.
 */
package com.veltavo.plus.common.profile.domain.usecases;

import com.veltavo.plus.common.profile.domain.models.Profile;

import io.reactivex.Single;

public interface SaveProfileUseCase {
    Single<Profile> execute(Profile profile);
}
