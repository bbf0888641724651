/*
 * A suspending fetch of the UserMe model, with failure carried in a kotlin Result.
 */
package com.veltavo.luna.domain.usecases.user;

import com.veltavo.plus.user.me.domain.models.domain.UserMe;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface UserMeUseCase {
    Object getMe(Continuation<? super Result<UserMe>> continuation);
}
