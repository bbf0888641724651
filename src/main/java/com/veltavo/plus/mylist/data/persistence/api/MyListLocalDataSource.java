/*
 * Deletes one stored list item by its string id, suspending until the deletion is done.
 */
package com.veltavo.plus.mylist.data.persistence.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MyListLocalDataSource {
    Object deleteItem(String id, Continuation<? super Unit> continuation);
}
