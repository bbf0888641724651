/*
 * A suspend function that syncs the client for a given LunaSdk Realm and completes with Unit.
 */
package com.veltavo.luna.domain.usecases.client;

import com.veltavo.luna.LunaSdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ClientSyncUseCase {
    Object syncClient(LunaSdk.InitArgs.Realm realm, Continuation<? super Unit> continuation);
}
