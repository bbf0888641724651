package com.veltavo.plus.presentation.dialogs.state.payments

import com.veltavo.plus.presentation.state.StateAction

/**
 * Defines the UI state for the alert dialog used to notify the user of payment issues.
 */
sealed class PaymentDialogState : StateAction {

    /**
     * The default empty state.
     */
    object Default : PaymentDialogState()
}
