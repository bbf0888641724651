/*
 * Reports whether a user flag is set, as a single Boolean Single.
 */
package com.veltavo.luna.domain.usecases.user;

import io.reactivex.Single;

public interface UserFlagUseCase {
    Single<Boolean> isUserFlagSet();
}
