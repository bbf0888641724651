/*
 * Reports, asynchronously through a Continuation, whether a sync is required.
 */
package com.veltavo.plus.business.profile.data.mediators;

import kotlin.coroutines.Continuation;

public interface ProfileMediator {


    public abstract Object isSyncRequired(Continuation<? super Boolean> continuation);
}
