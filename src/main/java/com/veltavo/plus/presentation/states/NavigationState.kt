/*
 * Item states marking that a navigation flow finished or was cancelled.
 */
package com.veltavo.plus.presentation.states

import com.veltavo.plus.presentation.models.item.Item

sealed class NavigationState : Item {
    object Finished : NavigationState()
    object Cancelled : NavigationState()
}
