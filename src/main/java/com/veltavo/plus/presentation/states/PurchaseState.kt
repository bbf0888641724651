/*
 * Item states for a purchase that is pending, completed or failed.
 */
package com.veltavo.plus.presentation.states

import com.veltavo.plus.presentation.models.item.Item

sealed class PurchaseState : Item {
    object Pending : PurchaseState()
    object Completed : PurchaseState()
    object Failed : PurchaseState()
}
