package com.veltavo.luna.domain.repository;

import com.veltavo.plus.user.me.domain.models.domain.UserMe;

import io.reactivex.b;
import io.reactivex.t;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Remote account operations mixing coroutine and Rx styles.
 */
public interface AccountRemoteRepository {
    Object getMeAccount(Continuation<? super Result<UserMe>> continuation);

    b logout();

    /**
     * Stream of token values rather than a single read.
     */
    t<String> observeToken();

    b updateAccount(String str, String str2);
}
