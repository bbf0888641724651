/*
 * Drives a paywall screen by publishing a ManageProfileAction on a state flow and raising one-shot
 * LiveData signals for the view. onPaywallEvent sends the none and unknown subscription states
 * straight to the signup and login signals. Every other state goes to checkUserIap. That method
 * either restores an existing purchase, subscribing to purchase events first, or falls back to
 * checkEntitlementState. checkEntitlementState picks an action from whether IAP is enabled,
 * whether the paywall is disabled, the login state and sign-up permission.
 * initialiseActivityResultLaunchers must run before onLoginClicked or onSubscribeClicked, which
 * otherwise throw IllegalStateException.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.activity.result.ActivityResultCaller
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.config.domain.usecases.ExtendedEntitlementDialogUseCase
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.gi.common.launchers.Launcher
import com.veltavo.plus.gi.common.launchers.LoginLauncher
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.ManageProfileAction
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PaywallViewModel(
    private val purchaseFeature: PurchaseFeature,
    private val purchaseErrorResponse: PurchaseErrorResponse,
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase,
    private val extendedMissingEntitlementDialogUseCase: ExtendedEntitlementDialogUseCase,
    private val getUserLoginStateUseCase: GetUserLoginStateUseCase,
    private val globalIdentityPlugin: GiKitPlugin,
    private val dispatcherProvider: DispatcherProvider,
    private val getIapEnabledUseCase: GetIapEnabledUseCase,
    private val isSignUpAllowed: IsSignUpAllowedUseCase,
) : DisposableViewModel() {

    /**
     * Both launchers stay null until initialiseActivityResultLaunchers runs, and the click
     * handlers throw rather than silently do nothing.
     */
    private var loginLauncher: LoginLauncher? = null
    private var subscribeLauncher: Launcher? = null

    /**
     * Starts as RetryLoad. As a StateFlow it keeps only the latest action, so emitting a value
     * equal to the current one does not notify collectors again.
     */
    private val planState = MutableStateFlow<ManageProfileAction>(ManageProfileAction.RetryLoad)
    /**
     * Read-only view, so only this class can emit.
     */
    private val planStateFlow: Flow<ManageProfileAction> = planState

    private val purchaseSuccessSignal = EventLiveData<Unit>()
    private val signupSignal = EventLiveData<Unit>()
    private val loginSignal = EventLiveData<Unit>()
    private val resetSignal: EventLiveData<Unit> = EventLiveData()
    private val iapErrorSignal: EventLiveData<Unit> = EventLiveData()
    private val closeSignal: EventLiveData<Unit> = EventLiveData()

    fun getLoginSignal(): LiveData<Unit> = iapErrorSignal

    fun getPlanStateFlow(): Flow<ManageProfileAction> = planStateFlow

    fun getResetSignal(): LiveData<Unit> = resetSignal

    fun getLoginSignalLiveData(): LiveData<Unit> = loginSignal

    fun getSignupSignal(): LiveData<Unit> = signupSignal

    fun getCloseSignalLiveData(): LiveData<Unit> = closeSignal

    /**
     * Each call replaces any launchers created earlier. A cancelled subscribe runs onCloseClicked,
     * and a failed sign-in raises closeSignal before iapErrorSignal.
     */
    fun initialiseActivityResultLaunchers(activityResultCaller: ActivityResultCaller) {
        subscribeLauncher =
            globalIdentityPlugin.createInAppPurchaseLauncher(
                activityResultCaller = activityResultCaller,
                onSuccess = { iapErrorSignal.call() },
                onCancel = { onCloseClicked() },
                onResult = {},
            )

        loginLauncher =
            globalIdentityPlugin.createSignInLauncher(
                activityResultCaller = activityResultCaller,
                onSuccess = { iapErrorSignal.call() },
                onFailure = {
                    closeSignal.call()
                    iapErrorSignal.call()
                },
            )
    }

    /**
     * True only for an Error whose throwable is an ApiError with code
     * "payment.iap.duplicate.token". Any other throwable makes the safe cast yield null, so the
     * comparison is false, and a Failure is always false.
     */
    fun isDuplicateTokenError(it: PurchaseEvent) = (
        it is PurchaseEvent.Error &&
            (it.throwable as? ApiErrors.ApiError)?.code == "payment.iap.duplicate.token"
        )

    /**
     * share() lets the three filters below use one upstream subscription. skipWhile drops events
     * only until the first Idle, then passes every later event through. Each call adds three more
     * subscriptions to disposables.
     */
    private fun observePurchaseState() {
        // Events before the purchase flow turns idle are ignored
        val purchaseStateSubject = purchaseFeature.purchaseStateObservable()
            .skipWhile { it !is PurchaseEvent.Idle }
            .observeOn(AndroidSchedulers.mainThread())
            .share()

        // A duplicate-token Error matches both this filter and the next one. share() delivers to
        // subscribers in subscription order, so iapErrorSignal fires before purchaseSuccessSignal.
        purchaseStateSubject
            .filter { it is PurchaseEvent.Failure || it is PurchaseEvent.Error }
            .subscribe {
                iapErrorSignal.call()
                // The error response is reset after the signal has been raised for this failure.
                purchaseErrorResponse.reset()
            }
            .addTo(disposables)

        purchaseStateSubject
            .filter { isDuplicateTokenError(it) }
            .subscribe {
                purchaseSuccessSignal.call()
            }
            .addTo(disposables)

        purchaseStateSubject
            .filter { it is PurchaseEvent.Close }
            .subscribe {
                iapErrorSignal.call()
            }
            .addTo(disposables)
    }

    private suspend fun emitNoPurchase() {
        planState.emit(ManageProfileAction.CloseProfile)
    }

    /**
     * Maps login state and permission to an action: logged in and allowed gives CancelEdit, logged
     * in and not allowed gives EditProfile, logged out and allowed gives CreateProfile, and logged
     * out and not allowed gives SaveProfile.
     */
    private suspend fun emitSignupState(isSignupAllowed: Boolean) {
        val emit = when {
            getUserLoginStateUseCase().isLoggedIn -> {
                if (isSignupAllowed) {
                    ManageProfileAction.CancelEdit
                } else {
                    ManageProfileAction.EditProfile
                }
            }
            else -> {
                if (isSignupAllowed) {
                    ManageProfileAction.CreateProfile
                } else {
                    ManageProfileAction.SaveProfile
                }
            }
        }
        planState.emit(emit)
    }

    /**
     * On a failed Result the method only logs at debug level and emits nothing, so planState keeps
     * its previous action.
     */
    private suspend fun checkSignupAllowed() {
        val result = isSignUpAllowed()
        when {
            result.exceptionOrNull() == null -> {
                // getOrThrow cannot throw here because the exception was just checked to be null.
                // This inner result shadows the outer Result.
                val result = result.getOrThrow()
                // Without the dialog, login state is ignored: true gives RefreshProfiles and false
                // gives SaveProfile.
                if (extendedMissingEntitlementDialogUseCase.shouldShowDialog()) {
                    emitSignupState(isSignupAllowed = result)
                } else {
                    if (result) {
                        planState.emit(ManageProfileAction.RefreshProfiles)
                    } else {
                        planState.emit(ManageProfileAction.SaveProfile)
                    }
                }
            }
            else -> Timber.d("Something went wrong, could not resolve isSignupAllowed Use Case")
        }
    }

    private suspend fun emitSignupRequired() {
        planState.emit(ManageProfileAction.DeleteProfile)
    }

    /**
     * Checks run in priority order, and IAP being disabled wins over the paywall being disabled.
     * For example, IAP enabled with the paywall not disabled emits DeleteProfile.
     */
    private fun checkEntitlementState() {
        // Runs on the io dispatcher; MutableStateFlow.emit can be called from any thread.
        viewModelScope.launch(dispatcherProvider.io()) {
            when {
                !getIapEnabledUseCase() -> {
                    emitNoPurchase()
                }
                isPaywallDisabledUseCase() -> {
                    checkSignupAllowed()
                }
                else -> {
                    emitSignupRequired()
                }
            }
        }
    }

    fun onLoginClicked() {
        (loginLauncher ?: throw IllegalStateException("Must call initialiseActivityResultLaunchers() before calling onLoginClicked()")).launch()
    }

    fun onSignupClicked() = iapErrorSignal.call()

    fun onSubscribeClicked() =
        (subscribeLauncher ?: throw IllegalStateException("Must call initialiseActivityResultLaunchers() before calling onSubscribeClicked()")).launch(null)

    /**
     * Only SubscriptionNone and SubscriptionUnknown raise a signal directly. Every other state
     * triggers the IAP check.
     */
    fun onPaywallEvent(event: SubscriptionState) {
        when (event) {
            SubscriptionState.SubscriptionNone -> {
                signupSignal.call()
            }
            SubscriptionState.SubscriptionUnknown -> {
                loginSignal.call()
            }
            else -> {
                checkUserIap()
            }
        }
    }

    fun onRetryClicked() {
        observePurchaseState()
        resetSignal.call()
        iapErrorSignal.call()
    }

    /**
     * Subscribing before restorePurchase lets restore events reach the filters, though only those
     * arriving after an Idle are seen.
     */
    fun onCloseClicked() {
        observePurchaseState()
        purchaseFeature.restorePurchase()
    }

    /**
     * The coroutine starts on io, and the Rx check subscribes on Schedulers.io with results
     * observed on the main thread. An error in the check falls back to the entitlement check,
     * exactly as a negative answer does.
     */
    private fun checkUserIap() {
        viewModelScope.launch(dispatcherProvider.io()) {
            when {
                !getIapEnabledUseCase() -> emitNoPurchase()
                else -> {
                    purchaseFeature.checkUserHasInAppPurchase()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                if (it) {
                                    // Subscription has to come before restorePurchase, or the
                                    // events that restore produces could be missed.
                                    observePurchaseState()
                                    purchaseFeature.restorePurchase()
                                } else {
                                    checkEntitlementState()
                                }
                            },
                            {
                                Timber.e(it, "Failed to check if user has IAP")
                                checkEntitlementState()
                            },
                        )
                        .addTo(disposables)
                }
            }
        }
    }
}
