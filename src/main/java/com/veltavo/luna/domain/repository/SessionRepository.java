/*
 * Suspend functions that save a session string and clear the session, and that read an Account and
 * a RestoreLoginInfo. Each read is wrapped in a kotlin Result, so failures come back as values.
 */
package com.veltavo.luna.domain.repository;

import com.veltavo.luna.core.models.domain.Account;
import com.veltavo.luna.core.models.domain.RestoreLoginInfo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionRepository {
    Object clearSession(Continuation<? super Unit> continuation);

    Object getProfile(Continuation<? super Result<Account>> continuation);

    Object getUser(Continuation<? super Result<RestoreLoginInfo>> continuation);

    Object saveSession(String session, Continuation<? super Unit> continuation);
}
