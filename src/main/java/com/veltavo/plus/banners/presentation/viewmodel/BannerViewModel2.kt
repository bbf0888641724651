/*
 * Shows a banner for a failed payment and handles its button and dismiss actions. loadBanners
 * keeps the caller's scope, copies the reducer's state into a local StateFlow, and fetches the
 * payment status. A Failure with a non-empty title leads to a ShowMessage or ShowBanner dispatch
 * plus an impression event, and any other status dispatches Hide. The banner's callbacks point
 * back to buttonClicked and dismissBanner, which emit a one-shot event, store the consumed flag
 * and record click analytics.
 */
package com.veltavo.plus.banners.presentation.viewmodel

import com.veltavo.banners.presentation.state.BannerStateAction
import com.veltavo.compositions.banners.presentation.BannerAction
import com.veltavo.compositions.banners.presentation.BannerEvent
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.plus.analytics.domain.usecases.click.PlayerClickEventTracker
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionEventTracker
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.logger.api.PlusLogger
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentCheckUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.PaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.UpdatePaymentStatusUseCase
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class BannerViewModel2(
    private val dispatcherProvider: DispatcherProvider,
    private val bannerReducer: StateStore<BannerState, BannerStateAction>,
    private val getFailedPaymentConsumedUseCase: FailedPaymentCheckUseCase,
    private val updateFailedPaymentConsumedUseCase: UpdatePaymentStatusUseCase,
    private val getFailedPaymentUseCase: PaymentStatusUseCase,
    private val clickEventUseCase: PlayerClickEventTracker,
    private val impressionUseCase: ImpressionEventTracker,
    private val logger: PlusLogger,
) : BannerViewModel {
    /**
     * Set only by loadBanners. setBannerVisible checks it first, but buttonClicked and
     * dismissBanner use it directly and throw UninitializedPropertyAccessException if called
     * before loadBanners.
     */
    lateinit var scope: CoroutineScope

    private val state = MutableStateFlow<BannerState>(BannerState.initial)

    /**
     * Has no replay, so a ButtonClicked emitted while nothing collects is dropped.
     */
    private val actions = MutableSharedFlow<BannerEvent>()

    override fun getState(): Flow<BannerState> = state

    /**
     * The events are exposed as BannerAction, so BannerEvent values reach collectors through that
     * supertype.
     */
    override fun getActions(): Flow<BannerAction> = actions

    override fun loadBanners(
        coroutineScope: CoroutineScope,
        checkConsumed: Boolean,
    ) {
        // Each call replaces the scope and starts another collector in observeState before the
        // fetch is launched.
        scope = coroutineScope
        observeState()
        fetchFailedPayment(checkConsumed)
    }

    override fun setBannerVisible(checkConsumed: Boolean) {
        // Until loadBanners has run there is no scope to launch in, so the call does nothing.
        if (this::scope.isInitialized) {
            fetchFailedPayment(checkConsumed)
        }
    }

    fun buttonClicked(action: String) {
        // The emit is launched, while the click event below is triggered synchronously and does
        // not wait for the emit.
        scope.launch(dispatcherProvider.main) { actions.emit(BannerEvent.ButtonClicked) }
        clickEventUseCase.triggerClickContext(
            AnalyticsEvent(
                actionName = PayloadElementType.BANNER.value,
                targetUri = AnalyticsScreen.ACCOUNTMANAGEMENT.value,
                targetText = action,
            ),
        )
    }

    fun dismissBanner() {
        scope.launch(dispatcherProvider.main) { bannerReducer.dispatch(BannerStateAction.Hide) }
        // Hiding runs on the main dispatcher and storing the consumed flag runs on the io
        // dispatcher, as two independent coroutines.
        scope.launch(dispatcherProvider.io) { updateFailedPaymentConsumedUseCase.update(true) }
        clickEventUseCase.triggerClickContext(
            AnalyticsEvent(
                actionName = PayloadElementType.DISMISS_BANNER.value,
            ),
        )
    }

    private suspend fun handleFailedPayment(
        failure: PaymentStatus.Failure,
        checkConsumed: Boolean,
    ) {
        // Only check if the failed payment is consumed if checkConsumed is true
        if (!checkConsumed) {
            // When checkConsumed is false, the consumed flag is skipped and a message without
            // callbacks is always shown. A null title or subtitle becomes an empty string.
            bannerReducer.dispatch(
                BannerStateAction.ShowMessage(
                    title = failure.title ?: "",
                    subtitle = failure.subtitle ?: "",
                ),
            )
            impressionUseCase.triggerImpressionEvent(
                contentId = PayloadElementType.BANNER.value,
                targetText = PayloadElementType.FAILED_PAYMENT_NOTIFICATION.value,
            )
        } else {
            // Check if the failed payment is consumed
            getFailedPaymentConsumedUseCase.execute().onFailure {
                // If the consumed check fails, the error is only logged, nothing is dispatched,
                // and the current state stays.
                logger.logThrowable(it)
            }.onSuccess {
                // Only show the banner if the failed payment is not consumed
                if (!it) {
                    // The bound references make the banner's button and dismiss call back into
                    // this instance.
                    bannerReducer.dispatch(
                        BannerStateAction.ShowBanner(
                            title = failure.title ?: "",
                            subtitle = failure.subtitle ?: "",
                            buttonClicked = ::buttonClicked,
                            bannerDismissed = ::dismissBanner,
                        ),
                    )
                    impressionUseCase.triggerImpressionEvent(
                        contentId = PayloadElementType.BANNER.value,
                        targetText = PayloadElementType.FAILED_PAYMENT_NOTIFICATION.value,
                    )
                }
            }
        }
    }

    /*
        * Fetches the payment status and shows the failed payment banner when there is one,
        * otherwise hides the banner.
        * @param checkConsumed: When true, the banner is only shown if the failed payment has not been consumed yet
     */
    private fun fetchFailedPayment(checkConsumed: Boolean) {
        scope.launch(dispatcherProvider.main) {
            getFailedPaymentUseCase.execute()
                .onSuccess {
                    // Only a Failure with a non-empty title is handled. For example, a Failure
                    // whose title is null or empty, or any non-Failure status, goes to
                    // emitLoadingState and hides the banner.
                    if (it is PaymentStatus.Failure && it.title.isNullOrEmpty().not()) {
                        handleFailedPayment(it, checkConsumed)
                    } else {
                        emitLoadingState()
                    }
                }.onFailure {
                    // A fetch error is only logged and leaves the state unchanged.
                    logger.logThrowable(it)
                }
        }
    }

    private suspend fun emitLoadingState() {
        // This dispatches Hide and nothing else.
        bannerReducer.dispatch(BannerStateAction.Hide)
    }

    private fun observeState() {
        scope.launch(dispatcherProvider.main) {
            bannerReducer.state.collect {
                // Each reducer state replaces the local value, so getState starts at
                // BannerState.initial and then follows the reducer.
                state.value = it
            }
        }
    }
}
