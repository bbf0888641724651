/*
 * Mixes coroutine and RxJava styles: the UserMe account comes from a suspend function returning a
 * Result, while logout, token observation and account updates are Rx streams.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.plus.user.me.domain.models.domain.UserMe;

import io.reactivex.Completable;
import io.reactivex.Observable;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface AccountRemoteRepository {
    Object getMeAccount(Continuation<? super Result<UserMe>> continuation);

    Completable logout();

    Observable<String> observeToken();

    Completable updateAccount(String str, String str2);
}
