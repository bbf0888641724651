/*
 * Streams token strings as an RxJava Observable, which may emit many times.
 */
package com.veltavo.luna.domain.usecases.user;

import io.reactivex.Observable;

public interface UserTokenUseCase {
    Observable<String> observeToken();
}
