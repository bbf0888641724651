/*
 * Runs a subscription screen: login, access-check, logout, renewal and purchase-restore outcomes
 * become BackgroundEvent values on one LiveData stream that the screen observes. Work runs three
 * ways: coroutines on viewModelScope with the main dispatcher, RxJava chains added to the
 * inherited disposables, and callbacks from the identity plugin. Longer operations bracket their
 * work with Reset and then Hide. Logout and verification emit Hide directly, and a restore emits
 * it through the purchase-error observer. initialiseActivityResultLaunchers must run before
 * onRenewSubscriptionClicked, or that method throws.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.network.models.HttpErrorCode
import com.veltavo.plus.domain.usecases.LoggedInUseCase
import com.veltavo.plus.domain.usecases.PaywallTextUseCase
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.gi.common.launchers.Launcher
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.events.BackgroundEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionViewModel(
    private val authFeature: LoginFeature,
    private val purchaseFeature: PurchaseFeature,
    private val getPaywallBackgroundUseCase: PaywallTextUseCase,
    private val purchaseErrorResponse: PurchaseErrorResponse,
    private val isUserSubscribed: LoggedInUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val analyticsService: AnalyticsFacade,
    private val globalIdentityPlugin: GiKitPlugin,
) : DisposableViewModel() {


    /**
     * Every emitter uses setValue, which LiveData only allows on the main thread, so the Rx chains
     * observe on the main thread and coroutines launch on the main dispatcher.
     */
    private val events = MutableLiveData<Event<BackgroundEvent>>()
    val eventsLiveData: LiveData<Event<BackgroundEvent>> = events

    /**
     * Stays null until initialiseActivityResultLaunchers runs. onRenewSubscriptionClicked throws
     * while it is null.
     */
    private var renewLauncher: Launcher? = null

    /**
     * Keeps only the latest error observation, so repeated restores replace the previous callback
     * instead of stacking Hide emissions.
     */
    private var refreshDisposable: Disposable? = null

    /**
     * Matches the terminal failure outcomes of a purchase flow, either Cancelled or Failed. It is
     * used to end the loading state after a restore.
     */
    private val ErrorStateMatcher = { state: PurchaseEvent ->
        state is PurchaseEvent.Cancelled || state is PurchaseEvent.Failed
    }
    private val ReadyStateMatcher = { state: PurchaseEvent ->
        state is PurchaseEvent.ReceiptReceived
    }


    fun clearSession() {
        viewModelScope.launch(dispatcherProvider.main()) {
            authFeature.clearCache()
        }
    }

    fun initialiseActivityResultLaunchers(activityResultCaller: ActivityResultCaller) {
        // A successful purchase emits Play. A cancel starts a restore through
        // onSessionInvalidated, and the raw result is ignored.
        renewLauncher = globalIdentityPlugin.createInAppPurchaseLauncher(
            activityResultCaller = activityResultCaller,
            onSuccess = { events.setValue(Event(BackgroundEvent.Play)) },
            onCancel = { onSessionInvalidated() },
            onResult = {},
        )
    }

    fun onSignOutClicked(linkText: String) {
        analyticsService.triggerClickContext(
            AnalyticsEvent(
                PayloadElementType.SIGNOUT.value,
                targetText = linkText,
            ),
        )
        events.setValue(Event(BackgroundEvent.Resume))
    }

    fun checkUserSubscribed() {
        // If access is granted (true), the cached session is cleared and Stop is emitted. If it is
        // denied (false), Dismiss is emitted. A failed check falls back to a full logout.
        globalIdentityPlugin
            .checkAccess(
                onAccessGranted = {
                    if (it) {
                        clearSession()
                        events.setValue(Event(BackgroundEvent.Stop))
                    } else {
                        events.setValue(Event(BackgroundEvent.Dismiss))
                    }
                },
                onAccessFailed = { logout() },
            )
    }

    /**
     * The network logout runs on the io scheduler, and its results are handled on the main thread.
     */
    fun logout() {
        // Reset is emitted on subscription, before the request starts. doFinally emits Hide once
        // the chain completes, fails or is disposed.
        authFeature
            .logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { events.setValue(Event(BackgroundEvent.Reset)) }
            .doFinally { events.setValue(Event(BackgroundEvent.Hide)) }
            .subscribe(
                {
                    // Local state is cleared only after the server logout succeeds.
                    clearSession()
                    purchaseFeature.reset()
                    purchaseErrorResponse.clear()
                    events.setValue(Event(BackgroundEvent.Stop))
                },
                {
                    // On failure the local session, purchase state and stored errors are left
                    // untouched, and only Dismiss is emitted.
                    Timber.e(it)
                    events.setValue(Event(BackgroundEvent.Dismiss))
                },
            ).addTo(disposables)
    }

    fun onContinueClicked(linkText: String) {
        analyticsService.triggerClickContext(
            AnalyticsEvent(
                PayloadElementType.CONTINUE.value,
                targetText = linkText,
            ),
        )
        events.setValue(Event(BackgroundEvent.Pause))
    }

    fun onRenewSubscriptionClicked(linkText: String) {
        analyticsService.triggerClickContext(
            AnalyticsEvent(
                PayloadElementType.CONTINUE.value,
                targetText = linkText,
            ),
        )
        // If the launcher is missing, error() throws IllegalStateException instead of silently
        // ignoring the click.
        renewLauncher?.launch(null) ?: run {
            error("Must call initialiseActivityResultLaunchers() before onRenewSubscriptionClicked()")
        }
    }

    fun verifySubscription() {
        viewModelScope.launch(dispatcherProvider.main()) {
            events.setValue(Event(BackgroundEvent.Reset))

            // runCatching turns any exception from isLoggedIn into a logged failure, so Hide below
            // is still emitted. Play is emitted only when the result is true.
            runCatching {
                isUserSubscribed.isLoggedIn()
            }
                .onSuccess {
                    if (it) {
                        events.setValue(Event(BackgroundEvent.Play))
                    }
                }
                .onFailure {
                    Timber.e(it)
                }

            events.setValue(Event(BackgroundEvent.Hide))
        }
    }

    fun onSessionInvalidated() {
        // The error observer is subscribed before restorePurchases is called, so it is already in
        // place when the restore begins emitting. Its Hide then closes this Reset.
        events.setValue(Event(BackgroundEvent.Reset))
        observePurchaseErrors()
        purchaseFeature.restorePurchases()
    }

    fun observePurchaseErrors() {
        // Disposing the earlier subscription first ensures that one error callback at most is
        // active.
        refreshDisposable?.dispose()
        refreshDisposable = observePurchaseState(ErrorStateMatcher) {
            events.setValue(Event(BackgroundEvent.Hide))
        }
    }

    fun observeBackgroundLoaded() {
        // Play fires for every ReceiptReceived that follows a Started event. This subscription is
        // kept only in disposables, not in a field.
        observePurchaseState(ReadyStateMatcher) {
            events.setValue(Event(BackgroundEvent.Play))
        }
        // The background text is emitted straight away, independent of any purchase state.
        val paywallText = getPaywallBackgroundUseCase.getPaywallText()
        events.setValue(Event(BackgroundEvent.ShowBackgroundImage(paywallText)))
    }

    // Only states emitted after the first Started state are matched against the filter.
    fun observePurchaseState(filter: (PurchaseEvent) -> Boolean, callback: () -> Unit): Disposable =
        purchaseFeature
            .observePurchaseEvents()
            .filter { it is PurchaseEvent.Started }
            .take(1)
            .let { errorLocation ->
                purchaseFeature
                    .observePurchaseEvents()
                    .skipUntil(errorLocation)
                    .filter(filter)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { callback() }
            }
            .addTo(disposables)

    /**
     * Sends a user-facing general API technical error for fullscreen display, tagged with HTTP 500
     * and severity ERROR. Only the message and the call-to-action list vary between calls.
     */
    fun reportErrorEvent(errorMessage: String, errorActions: List<ErrorPayload.ErrorCTA>) {
        analyticsService.triggerErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            ErrorCategory.GENERAL,
            ErrorTypePostfix.API,
            ErrorCode.TECHNICAL_ERROR.toString(),
            errorMessage,
            DisplayType.FULLSCREEN,
            "",
            errorActions,
            ErrorPayload.Severity.ERROR,
            null,
            HttpErrorCode.ERROR_500.toString(),
        )
    }
}
