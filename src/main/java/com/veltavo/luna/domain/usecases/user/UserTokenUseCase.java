package com.veltavo.luna.domain.usecases.user;

import io.reactivex.t;

/**
 * Stream of user token values.
 */
public interface UserTokenUseCase {
    t<String> observeToken();
}
