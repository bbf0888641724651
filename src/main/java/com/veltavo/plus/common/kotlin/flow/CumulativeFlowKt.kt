/*
 * Emits only items new relative to the last emitting list; lists adding nothing are skipped.
 */
package com.veltavo.plus.common.kotlin.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

fun <T> Flow<List<T>>.accumulateDistinct(): Flow<List<T>> = flow {
    var accumulated = emptyList<T>()
    collect { newData ->
        val distinctData = newData - accumulated.toSet()
        if (distinctData.isNotEmpty()) {
            emit(distinctData)
            // Replaced, not merged: after [a,b] then [c], the baseline is [c].
            accumulated = newData
        }
    }
}
