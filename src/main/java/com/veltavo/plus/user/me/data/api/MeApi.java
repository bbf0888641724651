/*
 * Declares the current user's account operations. Fetching the profile, checking login, updating
 * the profile and logging out each take a continuation and report through a kotlin Result. The
 * display name and user id are observed as string Flows.
 */
package com.veltavo.plus.user.me.data.api;

import com.veltavo.plus.user.me.data.api.models.UserProfile;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface MeApi {
    Object getUser(Continuation<? super Result<UserProfile>> continuation);

    Object isLoggedIn(Continuation<? super Result<Boolean>> continuation);

    Flow<String> observeDisplayName();

    Flow<String> observeUserId();

    Object updateUser(UserProfile userProfile, Continuation<? super Result<Unit>> continuation);

    Object logout(Continuation<? super Result<Unit>> continuation);
}
