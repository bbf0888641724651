/*
 * A suspend function that updates client info for a given LunaSdk Brand and completes with Unit.
 */
package com.veltavo.luna.domain.usecases.client;

import com.veltavo.luna.LunaSdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ClientUpdateUseCase {
    Object updateClientInfo(LunaSdk.InitArgs.Brand brand, Continuation<? super Unit> continuation);
}
