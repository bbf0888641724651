/*
 * Models a download's expiry: none, completed, unknown, or expiring on a labelled day.
 */
package com.veltavo.plus.components.presentation.models.text.downloads

sealed class ExpiryState {
    object ExpiryNone : ExpiryState()
    object ExpiryCompleted : ExpiryState()
    object ExpiryUnknown : ExpiryState()
    data class Expiring(
        val expiringDay: DayLabel
    ) : ExpiryState()
}
