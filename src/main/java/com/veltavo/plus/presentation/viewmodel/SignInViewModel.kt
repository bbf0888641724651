/*
 * Drives a sign-in screen: typed email and password are validated into a SignInState, a valid form
 * emits an Arkose launch event with the primary site key, and the returned token is sent with the
 * stored credentials to the Luna login feature. Login results, paywall checks and the first
 * Subscribed purchase event all reach the UI as ArkoseEvent values on one events stream. Rx
 * subscriptions are collected in disposables, and the restore-purchase delegate supplies the
 * ViewModelEvents members and is reset and cleared from here.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.LiveDataBuilder
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldShowPaywallUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.common.user.domain.usecases.GetUserTerritoryUseCase
import com.veltavo.plus.iap.legacy.presentation.viewmodels.PurchaseErrorResponse
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.ArkoseEvent
import com.veltavo.plus.presentation.models.SignInState
import com.veltavo.plus.presentation.utils.ClientIdProvider
import com.veltavo.plus.presentation.utils.InputValidator
import com.veltavo.plus.presentation.viewmodel.utils.Resettable
import com.veltavo.plus.presentation.viewmodel.utils.ViewModelEvents
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class SignInViewModel(
    private val lunaSDK: LunaSdk,
    private val resourceProvider: ResourceProvider,
    private val restorePurchaseViewModelDelegate: Resettable,
    private val purchaseErrorResponse: PurchaseErrorResponse,
    private val arkoseSiteKeyProvider: ClientIdProvider,
    private val showPaywallUseCase: ShouldShowPaywallUseCase,
    private val isPaywallDisabledUseCase: IsPaywallDisabledUseCase,
    analyticsService: AnalyticsFacade,
    private val getUserTerritory: GetUserTerritoryUseCase,
    private val dispatcherProvider: DispatcherProvider
) : AnalyticsTrackingViewModel(analyticsService),
    ViewModelEvents by restorePurchaseViewModelDelegate {

    /**
     * Set to a default SignInState at the end of init; isFormValid relies on it being non-null.
     */
    private val _state: MutableLiveData<SignInState> = MutableLiveData()
    /**
     * One channel for every outcome the screen reacts to: the purchase observer, login errors, the
     * paywall check and credential validation.
     */
    private val events: EventLiveData<Event<ArkoseEvent>> = EventLiveData()
    /**
     * Replay the latest typed value; the setters push into these unless asked to validate at once.
     */
    val emailInput: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()
    val passwordInput: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Each read calls LiveDataBuilder.filter again, passing purchase error events on only while
     * the paywall is disabled; showPaywallLiveData takes the opposite case.
     */
    val isPaywallDisabledLiveData: LiveData<Unit>
        get() = LiveDataBuilder.filter(purchaseErrorResponse.errorEvent()) { isPaywallDisabledUseCase.execute() }
    val showPaywallLiveData: LiveData<Unit>
        get() = LiveDataBuilder.filter(purchaseErrorResponse.errorEvent()) { !isPaywallDisabledUseCase.execute() }

    /**
     * Latest credentials, kept apart from validation state so signInWithToken can send them; empty
     * until a setter runs.
     */
    private var email: String = ""
    private var password: String = ""

    init {
        // Only the first Subscribed purchase event is acted on, and take(1) ends the
        // subscription after it.
        lunaSDK.purchaseFeature
            .observePurchaseEvents()
            .filter { it is PurchaseEvent.Subscribed }
            .take(1L)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                events.setValue(Event(ArkoseEvent.ArkoseCancel))
            }
            .addTo(disposables)

        // Inputs typed by the user are validated only after a pause in typing
        emailInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validateEmail(it) }
            .addTo(disposables)

        // With the 1500 ms debounce, typing "abc" quickly and then stopping validates only "abc",
        // 1.5 s after the last keystroke.
        passwordInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validatePassword(it) }
            .addTo(disposables)

        // Gives the validators a state to copy; they use _state.value?.copy, which would yield
        // null with no state set.
        _state.setValue(SignInState())
    }

    val eventsLiveData: LiveData<Event<ArkoseEvent>>
        get() = events

    val state: LiveData<SignInState>
        get() = _state

    /**
     * submitOnThread = true validates at once on the caller's thread, skipping the debounce;
     * otherwise the value goes through emailInput and is validated later on the main thread.
     */
    fun setEmail(email: String, submitOnThread: Boolean = false) {
        this.email = email
        if (submitOnThread) {
            validateEmail(email)
        } else {
            emailInput.onNext(email)
        }
    }

    fun setPassword(password: String, submitOnThread: Boolean = false) {
        this.password = password
        if (submitOnThread) {
            validatePassword(password)
        } else {
            passwordInput.onNext(password)
        }
    }

    /**
     * The !! depends on the state set in init.
     */
    fun isFormValid(): Boolean {
        _state.value!!.run {
            return this.emailError == null && this.passwordError == null
        }
    }

    fun showSignUp() {
        events.setValue(Event(ArkoseEvent.ArkoseComplete))
    }

    /**
     * Sends the token with the email and password last stored by the setters. submitSignIn runs on
     * subscription, before the request; completion goes to checkPaywallOnSignIn and any error to
     * onSignInError, both on the main thread.
     */
    fun signInWithToken(token: String) {
        lunaSDK
            .loginFeature
            .loginWithArkose(arkoseSiteKeyProvider.primaryId, token, email, password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { submitSignIn() }
            .subscribe(::checkPaywallOnSignIn, ::onSignInError)
            .addTo(disposables)
    }

    fun restorePurchases() {
        restorePurchaseViewModelDelegate.reset()
    }

    /**
     * Records a failed login, then maps the error by type and errorCode, checked top to bottom;
     * anything unmatched, including non-API throwables, falls to ArkoseSuccess. For example an
     * AuthenticationError with code "unauthorized" yields ArkoseRetry.
     */
    fun onSignInError(error: Throwable) {
        trackAuthentication(AuthenticationPayload.ActionType.LOGIN_FAILURE)
        when {
            error is ApiErrors.AuthenticationError && error.errorCode == "unauthorized.username.unknown" ->
                events.setValue(Event(ArkoseEvent.ArkoseDismissed))
            error is ApiErrors.AuthenticationError && error.errorCode == "unauthorized" ->
                events.setValue(Event(ArkoseEvent.ArkoseRetry))
            error is ApiErrors.AuthenticationError && error.errorCode == "password.needs.reset" ->
                events.setValue(Event(ArkoseEvent.ArkoseLoading))
            error is ApiErrors.ValidationError && error.errorCode == "arkose.invalid.token" ->
                events.setValue(Event(ArkoseEvent.ArkoseFailed))
            error is ApiErrors.AuthenticationError && error.errorCode == "access.denied.geoblocked" ->
                // The reported event depends on whether the user's territory can be resolved
                viewModelScope.launch(dispatcherProvider.io()) {
                    val result = getUserTerritory.execute()

                    if (result.isSuccess) {
                        events.setValue(Event(ArkoseEvent.ArkoseStart))
                    } else {
                        events.setValue(Event(ArkoseEvent.ArkoseVerified))
                    }
                }
            else -> {
                events.setValue(Event(ArkoseEvent.ArkoseSuccess))
            }
        }
    }

    /**
     * Any error from the use case counts as false. Events arrive in a fixed order: ArkoseReset on
     * subscription, then ArkoseError for true or ArkoseTimeout for false, and ArkoseShown last
     * through doFinally, which also runs on disposal.
     */
    fun checkPaywallOnSignIn() {
        Single
            .defer { showPaywallUseCase.execute() }
            .onErrorReturnItem(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                events.setValue(Event(ArkoseEvent.ArkoseReset))
            }
            .doFinally {
                events.setValue(Event(ArkoseEvent.ArkoseShown))
            }
            .subscribe { showPaywall ->
                if (showPaywall) {
                    events.setValue(Event(ArkoseEvent.ArkoseError))
                } else {
                    events.setValue(Event(ArkoseEvent.ArkoseTimeout))
                }
            }
            .addTo(disposables)
    }

    /**
     * Analytics only; called from signInWithToken's doOnSubscribe, so it fires once per login
     * request.
     */
    fun submitSignIn() {
        trackAuthentication(AuthenticationPayload.ActionType.LOGIN)
        triggerFormEvent(
            FormPayload.ActionType.SUBMIT,
            "signIn",
            "login"
        )
    }

    /**
     * Validates both fields immediately rather than through the debounce, and emits LaunchArkose
     * only if neither has an error; an empty password, for instance, sets passwordError and no
     * launch happens.
     */
    fun validateCredentials(email: String, password: String) {
        setEmail(email, true)
        setPassword(password, true)
        if (isFormValid()) {
            events.setValue(Event(ArkoseEvent.LaunchArkose(arkoseSiteKeyProvider.primaryId)))
        }
    }

    /**
     * Reports a user-facing general authorization error; errorCTA may be null.
     */
    fun reportError(
        errorName: String,
        errorMessage: String,
        errorCTA: List<ErrorPayload.ErrorCTA>?,
    ) {
        triggerErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            ErrorCategory.GENERAL,
            ErrorTypePostfix.AUTHORIZATION,
            errorMessage = errorMessage,
            errorName = errorName,
            list = errorCTA

        )
    }

    /**
     * A null error means valid; an empty value gets email_empty_error and any other invalid value
     * email_error. Only email errors are passed to trackErrorMessage.
     */
    private fun validateEmail(value: String) {
        val isValid = InputValidator.isValidEmail(value)
        val emailError: String? = when {
            isValid -> null
            value.isEmpty() -> resourceProvider.getString(R.string.email_empty_error)
            else -> resourceProvider.getString(R.string.email_error)
        }
        _state.setValue(_state.value?.copy(emailError = emailError))
        emailError?.let { trackErrorMessage(it) }
    }

    /**
     * Any non-empty password passes, and unlike email no error message is tracked.
     */
    private fun validatePassword(value: String) {
        val isValid = value.isNotEmpty()
        val passwordError: String? = when {
            isValid -> null
            else -> resourceProvider.getString(R.string.password_empty_error)
        }
        _state.setValue(_state.value?.copy(passwordError = passwordError))
    }

    /**
     * Besides the parent's cleanup, clears the delegate that also backs the ViewModelEvents
     * members.
     */
    override fun onCleared() {
        super.onCleared()
        restorePurchaseViewModelDelegate.clear()
    }

    companion object
}
