/*
 * Suspending geoblock check in Java form: it takes a Continuation and completes with Unit.
 */
package com.veltavo.plus.analytics.domain.usecases.geoblock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface GeoblockUseCase {
    Object checkGeoblock(Continuation<? super Unit> continuation);
}
