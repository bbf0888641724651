/*
 * Declares domain-level user operations as Kotlin suspend functions seen from Java. It has the
 * same sign-in, sign-out, token, user-id, subscription and login calls as LunaDataSource, but has
 * no call that fetches the full User.
 */
package com.veltavo.plus.common.user.domain.repositories;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface UserRepository {
    public Object signIn(Continuation<? super Result<Boolean>> continuation);
    
    public Object signOut(Continuation<? super Result<Boolean>> continuation);
    
    public Object fetchAccessToken(Continuation<? super Result<String>> continuation);
    
    public Object fetchUserId(Continuation<? super Result<String>> continuation);
    
    public Object isSubscribed(Continuation<? super Boolean> continuation);
    
    public Object isLoggedIn(Continuation<? super Boolean> continuation);
}
