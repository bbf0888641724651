package com.veltavo.luna.domain.usecases.profiles;

import io.reactivex.b;

/**
 * Updates a profile using two string arguments and returns a Completable.
 */
public interface ProfileUseCase {
    b updateProfile(String str, String str2);
}
