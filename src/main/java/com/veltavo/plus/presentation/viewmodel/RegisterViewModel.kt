/*
 * Backs an account-creation form. Email and password text arrives either through two debounced
 * RxJava subjects or through direct focus-change calls. Validation updates flags and error strings
 * in a CreateAccountState LiveData, and submit emits either an Arkose launch or a form-error
 * navigation event. createAccount takes a token with the credentials and maps the server result to
 * one-shot LaunchAction events. At startup, coroutines load the legal links and a price-plan
 * description, and RxJava loads the config holding the password regex. Each of these arrives
 * asynchronously, so defaults are used until then.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.ApiError
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.domain.usecases.account.AccountAnalytics
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.config.data.model.AuthConfig
import com.veltavo.plus.common.iap.domain.usecases.GetSelectedPricePlanDescriptionUseCase
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.domain.usecases.AuthConfigLoader
import com.veltavo.plus.domain.usecases.AuthConfig as LegalLinks
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.CreateAccountState
import com.veltavo.plus.presentation.models.LaunchAction
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.utils.InputValidator
import com.veltavo.plus.ui.components.utils.TextStyler
import com.veltavo.utils.DisposableUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class RegisterViewModel(
    private val lunaSDK: LunaSdk,
    private val resourceProvider: ResourceProvider,
    private val authConfigUseCase: GetAuthConfigUseCase,
    authConfigLoader: AuthConfigLoader,
    private val arkoseSiteKeyProvider: ArkoseSiteKeyProvider,
    private val analyticsService: AnalyticsFacade,
    dispatcherProvider: DispatcherProvider,
    private val getSelectedPricePlanDescription: GetSelectedPricePlanDescriptionUseCase
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Init seeds this with a default state, and every later update copies the current value, so
     * updates depend on that seed being present.
     */
    private val uiStateLiveData = MutableLiveData<CreateAccountState>()
    val uiState: LiveData<CreateAccountState>
        get() = uiStateLiveData

    /**
     * These flags hold the result of the last validation run, not the current text, and
     * isFormValid reads only them.
     */
    private var emailValid = false
    private var passwordValid = false

    /**
     * These subjects are public so callers can push text, and init debounces each one before it
     * reaches validation.
     */
    val emailInput = io.reactivex.subjects.BehaviorSubject.create<String>()
    val passwordInput = io.reactivex.subjects.BehaviorSubject.create<String>()
    /**
     * This starts from a default LegalLinks, so openTermsOfUse and openPrivacyPolicy have a value
     * before the init load finishes.
     */
    private val legalLinksFlow = MutableStateFlow(LegalLinks())
    val legalLinks: Flow<LegalLinks>
        get() = legalLinksFlow

    private val eventsLiveData = EventLiveData<Event<LaunchAction>>()
    val events: LiveData<Event<LaunchAction>>
        get() = eventsLiveData
    /**
     * The default config is used until authConfigLoader emits, and validatePassword reads
     * passwordRegex from whichever value is current.
     */
    private var authConfig = AuthConfig()

    init {
        uiStateLiveData.value = CreateAccountState()
        // This runs on the io dispatcher, and the uiState write switches to main because
        // LiveData.setValue must run on the main thread. A failed price-plan lookup is only
        // logged, so the description stays unset.
        viewModelScope.launch(dispatcherProvider.io) {
            legalLinksFlow.value = authConfigUseCase.getAuthConfig()
            getSelectedPricePlanDescription.execute()
                .onSuccess { description ->
                    withContext(dispatcherProvider.main) {
                        uiStateLiveData.value = uiStateLiveData.value?.copy(
                            pricePlanDescription = TextStyler.format(description))
                    }
                }
                .onFailure { e ->
                    Timber.e(e)
                }
        }

        // This is a separate RxJava load of the config that holds the password regex. Errors are
        // only logged, which leaves the default config in place.
        authConfigLoader.getAuthConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { authConfig ->
                    setAuthConfig(authConfig)
                },
                { throwable ->
                    Timber.e(throwable)
                }
            ).let { DisposableUtils.addTo(it, disposables) }

        // Validation fires only after 1500 ms with no new text. For example, typing a, ab and abc
        // within one second validates only abc.
        emailInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { input ->
                validateEmail(input)
            }.let { DisposableUtils.addTo(it, disposables) }

        passwordInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { input ->
                validatePassword(input)
            }.let { DisposableUtils.addTo(it, disposables) }
    }

    /**
     * A focus change validates at once and bypasses the debounce, while ordinary typing goes
     * through the subject.
     */
    fun onEmailInput(email: String, isOnFocusChange: Boolean = false) {
        if (isOnFocusChange) {
            validateEmail(email)
        } else {
            emailInput.onNext(email)
        }
    }

    fun onPasswordInput(password: String, isOnFocusChange: Boolean = false, shouldShowError: Boolean = false) {
        if (isOnFocusChange) {
            validatePassword(password, shouldShowError)
        } else {
            passwordInput.onNext(password)
        }
    }

    private fun validateEmail(input: String) {
        emailValid = InputValidator.isValidEmail(input)
        // The empty-field message is chosen only when the address is invalid, so if isValidEmail
        // accepted an empty string, no error would appear.
        val emailError =
                if (emailValid) {
                    null
                } else if (input.isEmpty()) {
                    resourceProvider.getString(R.string.create_account_email_empty_error)
                } else {
                    resourceProvider.getString(R.string.form_email_error)
                }
        // If uiState holds no value, copy is skipped and the error is not shown, but
        // trackErrorMessage still fires.
        uiStateLiveData.value = uiStateLiveData.value?.copy(emailError = emailError)

        if (emailError != null) trackErrorMessage(emailError)
    }

    private fun validatePassword(input: String, shouldShowError: Boolean = false) {
        // For example, an empty input with shouldShowError false gives passwordValid false but no
        // error. An untouched field therefore stays quiet while the form still counts as invalid.
        passwordValid = InputValidator.matchesRegex(authConfig.passwordRegex, input)
        // An empty field only gets an error when errors are forced, e.g. on submit
        val passwordError =
                if (passwordValid) {
                    null
                } else if (input.isNotEmpty() || shouldShowError) {
                    if (input.isEmpty()) {
                        resourceProvider.getString(R.string.create_account_password_empty_error)
                    } else {
                        resourceProvider.getString(R.string.password_complexity_error)
                    }
                } else {
                    null
                }

        uiStateLiveData.value = uiStateLiveData.value?.copy(passwordError = passwordError)
        if (passwordError != null) trackErrorMessage(passwordError)
    }

    /**
     * Both validations run synchronously first, so the flags are current before isFormValid reads
     * them.
     */
    fun onFormSubmit(email: String, password: String) {
        onEmailInput(email, isOnFocusChange = true)
        onPasswordInput(password, isOnFocusChange = true, shouldShowError = true)
        if (isFormValid()) {
            trackAccountChanges()
            // The launch event carries the Arkose site key, and account analytics are recorded
            // just before it.
            eventsLiveData.value = Event(LaunchAction.LaunchArkose(arkoseSiteKeyProvider.getSiteKey()))
        } else {
            showFormErrors()
        }
    }

    /**
     * This records two analytics events, one for the email being set and one for the password
     * being set, each tagged with the current user id.
     */
    fun trackAccountChanges() {
        AccountAnalytics.triggerAccountEvent(
            analyticsService,
            AccountPayload.ActionType.SET,
            AccountPayload.CategoryType.EMAIL,
            lunaSDK.userFeature.getUserId()
        )
        AccountAnalytics.triggerAccountEvent(
            analyticsService,
            AccountPayload.ActionType.SET,
            AccountPayload.CategoryType.PASSWORD,
            lunaSDK.userFeature.getUserId()
        )
    }

    fun isFormValid() = emailValid && passwordValid

    fun emitDefaultEvent() {
        eventsLiveData.value = Event(LaunchAction.LaunchHelp)
    }

    /**
     * Email is checked first, so at most one event is emitted, and when both fields are valid
     * nothing is emitted.
     */
    fun showFormErrors() {
        if (!emailValid) {
            eventsLiveData.value = Event(LaunchAction.LaunchSettings)
        } else if (!passwordValid) {
            eventsLiveData.value = Event(LaunchAction.LaunchHome)
        }
    }

    fun createAccount(token: String, email: String, password: String) {
        // The threading matches the config load: the work runs on io, and the result handlers run
        // on main, where they set LiveData.
        lunaSDK.loginFeature
            .registerOrResetPassword(arkoseSiteKeyProvider.getSiteKey(), token, email, password)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onCreateAccountSuccess() },
                { onCreateAccountError(it) }
            ).let { DisposableUtils.addTo(it, disposables) }
    }

    private fun setAuthConfig(config: AuthConfig) {
        authConfig = config
    }

    fun onCreateAccountError(e: Throwable) {
        // Order matters here: the complexity.not.met case must come before the plain
        // invalid.password check, or it would never be reached. Anything that is not a
        // ServerException, or that carries another code, ends in the last branch.
        if (e is ApiError.ServerException && e.code == "invalid.payload") {
            eventsLiveData.value = Event(LaunchAction.LaunchSignIn)
        } else if (e is ApiError.ServerException && e.code == "invalid.password" && e.detail == "complexity.not.met") {
            eventsLiveData.value = Event(LaunchAction.LaunchForgotPassword)
        } else if (e is ApiError.ServerException && e.code == "invalid.password") {
            eventsLiveData.value = Event(LaunchAction.LaunchLogout)
        } else if (e is ApiError.ServerException && e.code == "arkose.invalid.token") {
            eventsLiveData.value = Event(LaunchAction.InvalidArkoseToken)
        } else {
            eventsLiveData.value = Event(LaunchAction.LaunchSignUp)
        }
    }

    fun onCreateAccountSuccess() {
        // A REGISTER analytics event with the current user id is recorded before the navigation
        // event is emitted.
        AccountAnalytics.triggerAccountEvent(
            analyticsService,
            AccountPayload.ActionType.REGISTER,
            AccountPayload.CategoryType.ACCOUNT,
            lunaSDK.userFeature.getUserId()
        )
        eventsLiveData.value = Event(LaunchAction.LaunchContactUs)
    }

    /**
     * This reads the links' current value, so a tap before the init load finishes uses the default
     * LegalLinks.
     */
    fun openTermsOfUse() {
        eventsLiveData.value =
                Event(LaunchAction.LaunchWeb(
                        resourceProvider.getString(R.string.web_terms_of_use_title),
                        legalLinksFlow.value.termsOfUse
                ))
    }

    fun openPrivacyPolicy() {
        eventsLiveData.value =
                Event(LaunchAction.LaunchWeb(
                        resourceProvider.getString(R.string.web_privacy_policy_title),
                        legalLinksFlow.value.privacyPolicy
                ))
    }
}
