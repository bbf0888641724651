/*
 * Three suspend functions, seen from Java as continuation-taking methods: read a token, read a
 * refresh token, and save a token.
 */
package com.veltavo.luna.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TokenStore {
    Object getRefreshToken(Continuation<? super String> continuation);

    Object getToken(Continuation<? super String> continuation);

    Object saveToken(String token, Continuation<? super Unit> continuation);
}
