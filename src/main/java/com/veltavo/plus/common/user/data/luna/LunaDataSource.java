/*
 * Declares coroutine-based user operations: sign-in and sign-out resume with a Result of Boolean,
 * and the token, user-id and User lookups resume with a Result. Subscription and login checks
 * resume with a bare Boolean. Each method takes a Continuation and returns Object, the Java form
 * of a Kotlin suspend function.
 */
package com.veltavo.plus.common.user.data.luna;

import com.veltavo.plus.user.me.domain.models.domain.User;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface LunaDataSource {
    public Object signIn(Continuation<? super Result<Boolean>> continuation);
    
    public Object signOut(Continuation<? super Result<Boolean>> continuation);
    
    public Object fetchAccessToken(Continuation<? super Result<String>> continuation);
    
    public Object fetchUser(Continuation<? super Result<User>> continuation);
    
    public Object isSubscribed(Continuation<? super Boolean> continuation);
    
    public Object isLoggedIn(Continuation<? super Boolean> continuation);
    
    public Object fetchUserId(Continuation<? super Result<String>> continuation);
}
