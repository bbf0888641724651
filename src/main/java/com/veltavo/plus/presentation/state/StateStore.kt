/*
 * A store contract where actions go in through the suspending dispatch and states are observed as
 * a flow.
 */
package com.veltavo.plus.presentation.state

import com.veltavo.plus.presentation.models.item.Item
import kotlinx.coroutines.flow.Flow

interface StateStore<State : Item, Action : StateAction> {
    suspend fun dispatch(action: Action)

    val state: Flow<State>
}
