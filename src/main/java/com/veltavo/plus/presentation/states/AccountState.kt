/*
 * Item state reporting a created account and whether its subscription is valid.
 */
package com.veltavo.plus.presentation.states

import com.veltavo.plus.presentation.models.item.Item

sealed class AccountState : Item {
    data class CreatedAccount(val hasValidSubscription: Boolean) : AccountState()
}
