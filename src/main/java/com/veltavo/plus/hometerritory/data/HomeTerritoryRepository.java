/*
 * Declares suspend-style access to a territory string: fetch it directly or from cache, or save
 * one, each completing through the given Continuation.
 */
package com.veltavo.plus.hometerritory.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract interface HomeTerritoryRepository {
    Object fetchCachedTerritory(Continuation<? super String> continuation);

    Object fetchTerritory(Continuation<? super String> continuation);

    Object saveTerritory(String territory, Continuation<? super Unit> continuation);
}
