/*
 * Registers a Koin view model definition that builds a PaymentsDialogViewModel, exposed as
 * DialogViewModel and filed under viewModelQualifier, with every constructor argument pulled from
 * the Koin graph.
 */
@file:JvmName("FailedPaymentDialogModule")

package com.veltavo.plus.presentation.dialogs.viewmodels.di

import com.veltavo.plus.presentation.dialogs.state.di.DialogStateQualifiers
import com.veltavo.plus.presentation.dialogs.viewmodels.DialogViewModel
import com.veltavo.plus.presentation.dialogs.viewmodels.payments.PaymentsDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Koin module for the viewModel that handles the alert dialog shown when the user's payment
 * has failed.
 */
val viewModelQualifier: StringQualifier = StringQualifier("failedPaymentDialogViewModel")

val module: Module = module {
    // The definition is keyed by both the DialogViewModel type and this qualifier, so a lookup
    // must pass viewModelQualifier to reach it.
    viewModel<DialogViewModel>(viewModelQualifier) {
        // Only the reducer is resolved with a qualifier; every other argument is looked up by type
        // alone.
        PaymentsDialogViewModel(
            dispatcherProvider = get(),
            reducer = get(DialogStateQualifiers.qualifier()),
            getFailedPaymentDialogConsumedUseCase = get(),
            updateFailedPaymentDialogConsumedUseCase = get(),
            hasFailedPaymentNetworkCallBeenMade = get(),
            failedPaymentUseCase = get(),
            logger = get(),
            clickEventUseCase = get(),
            impressionUseCase = get()
        )
    }
}
