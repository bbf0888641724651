/*
 * Declares the same three suspend methods as TokenStore: read a token, read a refresh token, and
 * save a token.
 */
package com.veltavo.luna.domain.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenRepository {
    Object getRefreshToken(Continuation<? super String> continuation);

    Object getToken(Continuation<? super String> continuation);

    Object saveToken(String token, Continuation<? super Unit> continuation);
}
