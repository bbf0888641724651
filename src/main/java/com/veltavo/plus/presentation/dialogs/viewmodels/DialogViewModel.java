/*
 * Base ViewModel that exposes two flows, one of alert dialog models and one of payment dialog
 * state, both implemented by subclasses.
 */
package com.veltavo.plus.presentation.dialogs.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel;
import com.veltavo.plus.presentation.dialogs.state.payments.PaymentDialogState;

import kotlinx.coroutines.flow.Flow;

public abstract class DialogViewModel extends ViewModel {
    public abstract Flow<AlertDialogModel> observeDialog();

    public abstract Flow<PaymentDialogState> observePaymentState();
}
