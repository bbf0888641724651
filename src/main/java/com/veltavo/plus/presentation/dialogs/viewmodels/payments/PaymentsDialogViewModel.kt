/*
 * Shows a failed-payment alert at most once and mirrors a shared dialog store into a state flow
 * for the UI. On creation it starts copying the store's state into the dialog flow, then on the IO
 * dispatcher checks a pending flag, asks for the payment status and, for a failure not yet marked
 * consumed, marks it consumed and dispatches an alert. The alert's button callbacks clear the
 * dialog through the same store and record a click event, and the positive one also emits a
 * default payment state. Each handled error clears the pending flag and is logged.
 */
package com.veltavo.plus.presentation.dialogs.viewmodels.payments

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.analytics.domain.usecases.click.PlayerClickEventTracker
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionEventTracker
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.logger.api.PlusLogger
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentFlag
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.PaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.SavePaymentFlagUseCase
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel
import com.veltavo.plus.presentation.dialogs.state.DialogState
import com.veltavo.plus.presentation.dialogs.state.payments.PaymentDialogState
import com.veltavo.plus.presentation.dialogs.viewmodels.DialogViewModel
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PaymentsDialogViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val reducer: StateStore<AlertDialogModel, DialogState>,
    private val getFailedPaymentDialogConsumedUseCase: FailedPaymentStatusUseCase,
    private val updateFailedPaymentDialogConsumedUseCase: SavePaymentFlagUseCase,
    private val hasFailedPaymentNetworkCallBeenMade: FailedPaymentFlag,
    private val failedPaymentUseCase: PaymentStatusUseCase,
    private val logger: PlusLogger,
    private val clickEventUseCase: PlayerClickEventTracker,
    private val impressionUseCase: ImpressionEventTracker,
) : DialogViewModel() {

    /**
     * Starts as NoAlertDialog, so collectors see no dialog until the store emits.
     */
    private val dialogModelState = MutableStateFlow<AlertDialogModel>(AlertDialogModel.NoAlertDialog)
    /**
     * Created with no replay, so a value emitted while nothing is collecting is dropped.
     */
    private val paymentsDialogState = MutableSharedFlow<PaymentDialogState>()

    /**
     * Both calls only launch coroutines in viewModelScope and return at once.
     */
    init {
        observeDialogState()
        checkAndMarkDialogConsumed()
    }

    override fun observeDialog(): MutableStateFlow<AlertDialogModel> = dialogModelState

    override fun observePaymentState(): MutableSharedFlow<PaymentDialogState> = paymentsDialogState

    private fun checkAndMarkDialogConsumed() {
        viewModelScope.launch(dispatcherProvider.io) {
            // A set flag means another status check has started and not yet finished, so this one
            // does nothing.
            if (hasFailedPaymentNetworkCallBeenMade.getPending()) return@launch

            // Set before the request; each return path below clears it again, so a later check can
            // run.
            hasFailedPaymentNetworkCallBeenMade.setPending(true)
            fetchFailedPaymentStatus()
        }
    }

    private suspend fun fetchFailedPaymentStatus() {
        val result = failedPaymentUseCase.execute()
        // On a failed request the flag is cleared so a later check can retry, the error is logged
        // and nothing is shown.
        result.exceptionOrNull()?.let {
            hasFailedPaymentNetworkCallBeenMade.setPending(false)
            logger.logThrowable(it)
            return
        }

        val paymentStatus = result.getOrThrow()
        // Only a Failure status goes on to the dialog; any other status just clears the flag.
        when (paymentStatus) {
            is PaymentStatus.Failure -> handleFailedPayment(paymentStatus)
            else -> hasFailedPaymentNetworkCallBeenMade.setPending(false)
        }
    }

    private fun observeDialogState() {
        viewModelScope.launch(dispatcherProvider.io) {
            // Each state the store emits overwrites the dialog value; this runs for the life of
            // viewModelScope.
            reducer.state.collect {
                observeDialog().value = it
            }
        }
    }

    private suspend fun handleFailedPayment(item: PaymentStatus.Failure) {
        val result = getFailedPaymentDialogConsumedUseCase.execute()
        result.exceptionOrNull()?.let {
            hasFailedPaymentNetworkCallBeenMade.setPending(false)
            logger.logThrowable(it)
            return
        }

        val isConsumed = result.getOrThrow()
        // Cleared before the consumed branch, so both outcomes leave the flag false.
        hasFailedPaymentNetworkCallBeenMade.setPending(false)
        if (isConsumed) {
            // If the dialog has already been consumed, then we don't need to take any other action
            return
        }

        // Marked consumed before the alert is built, so if the title is null nothing is shown yet
        // later checks still return early.
        updateFailedPaymentDialogConsumedUseCase.save(true)
        showFailedPaymentNotification(item)
    }

    private suspend fun showFailedPaymentNotification(item: PaymentStatus.Failure) {
        // A null title means no alert and no impression; a null message becomes an empty string.
        item.title?.let {
            reducer.dispatch(
                DialogState.DisplayAlertDialog(
                    title = it,
                    message = item.message ?: "",
                    positiveButtonCallback = ::positiveButtonCallback,
                    negativeButtonCallback = ::negativeButtonCallback,
                )
            )

            // The impression is recorded only after the alert has been dispatched.
            impressionUseCase.triggerImpressionEvent(
                PayloadElementType.FAILED_PAYMENT_ALERT_DIALOG.value, 0, "", "", "", "collection",
                InteractionBasePayload.RailType.HORIZONTAL_SCROLL, null, PayloadElementType.FAILED_PAYMENT_NOTIFICATION.value,
                AccessType.ACCESSIBLE, false, "", "", null, null,
            )
        }
    }

    /**
     * Passed to the alert as a method reference; it clears the dialog and emits Default on the IO
     * dispatcher.
     */
    fun positiveButtonCallback(buttonLabel: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            reducer.dispatch(DialogState.NoDialogState)
            paymentsDialogState.emit(
                PaymentDialogState.Default
            )
        }

        // Tracking runs right away on the caller's thread and does not wait for the launched
        // coroutine; the event targets the account management screen.
        clickEventUseCase.triggerClickContext(
            AnalyticsEvent(
                actionName = PayloadElementType.FAILED_PAYMENT_ALERT_DIALOG.value,
                targetUri = AnalyticsScreen.ACCOUNTMANAGEMENT.value,
                targetText = buttonLabel
            )
        )
    }

    /**
     * Clears the dialog on the main dispatcher, emits no payment state, and records a click event
     * with no target URI.
     */
    fun negativeButtonCallback(buttonLabel: String) {
        viewModelScope.launch(dispatcherProvider.main) {
            reducer.dispatch(DialogState.NoDialogState)
        }

        clickEventUseCase.triggerClickContext(
            AnalyticsEvent(
                actionName = PayloadElementType.FAILED_PAYMENT_ALERT_DIALOG.value,
                targetText = buttonLabel
            )
        )
    }
}
