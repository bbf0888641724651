package com.veltavo.luna.domain.usecases.user;

import io.reactivex.c0;

/**
 * Single emitting whether the flag is set.
 */
public interface UserFlagUseCase {
    c0<Boolean> isUserFlagSet();
}
