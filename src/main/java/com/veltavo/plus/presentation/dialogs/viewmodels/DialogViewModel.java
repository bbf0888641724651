package com.veltavo.plus.presentation.dialogs.viewmodels;

import androidx.lifecycle.u0;

import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel;
import com.veltavo.plus.presentation.dialogs.state.payments.PaymentDialogState;

import kotlinx.coroutines.flow.e;

/**
 * Exposes alert dialogs and payment dialog state as separate flows.
 */
public abstract class DialogViewModel extends u0 {
    public abstract e<AlertDialogModel> observeDialog();

    public abstract e<PaymentDialogState> observePaymentState();
}
