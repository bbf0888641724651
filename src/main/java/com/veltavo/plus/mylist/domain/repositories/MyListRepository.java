/*
 * Removes a list item by its string id through a suspending call.
 */
package com.veltavo.plus.mylist.domain.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MyListRepository {
    Object removeItem(String id, Continuation<? super Unit> continuation);
}
