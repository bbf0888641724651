/*
 * Backs an email-change screen. Typed text goes into a subject, is debounced, and is validated on
 * the main thread, which sets the validity and submit-enabled events. Submitting calls
 * userFeature.changeUsername on the io scheduler. Success records an account analytics event and
 * posts updateSuccess; failure is turned into an analytics event and sent to one of three error
 * streams by HTTP status. The auth config is fetched once at construction into a state flow that
 * starts from a default AuthConfig2.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorMapper
import com.veltavo.plus.analytics.models.events.AnalyticsEvent2
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.network.models.HttpErrorCode
import com.veltavo.plus.domain.usecases.AuthConfig2
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.utils.InputValidator
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

class EmailChangeViewModel(
    private val userFeature: UserFeature,
    private val authConfigUseCase: GetAuthConfigUseCase,
    private val analyticsService: AnalyticsFacade,
    private val dispatcherProvider: DispatcherProvider
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * onEmailChanged feeds this subject, and init debounces it so validateEmail runs only after
     * typing pauses for 1500 ms. For example, "a", "ab" and "abc" typed within one second give a
     * single validation of "abc".
     */
    private val emailInput = PublishSubject.create<String>()

    val emailValid: LiveData<Boolean>

    /**
     * These are backing streams; init assigns each to its read-only LiveData counterpart.
     */
    private val emailValidData = EventLiveData<Boolean>()
    private val submitEnabledData = EventLiveData<Boolean>()

    val submitEnabled: LiveData<Boolean>

    private val invalidRequestErrorData = EventLiveData<AnalyticsEvent2>()
    private val accountExistsErrorData = EventLiveData<AnalyticsEvent2>()
    private val serverErrorData = EventLiveData<AnalyticsEvent2>()

    val invalidRequestError: LiveData<AnalyticsEvent2>
    val accountExistsError: LiveData<AnalyticsEvent2>
    val serverError: LiveData<AnalyticsEvent2>

    /**
     * It is written with postValue and only ever receives true.
     */
    private val updateSuccessData = MutableLiveData<Boolean>()
    val updateSuccess: LiveData<Boolean>

    /**
     * Collectors see this default AuthConfig2 until the init coroutine emits the fetched config.
     */
    private val authConfigState = MutableStateFlow(AuthConfig2())
    val authConfig: Flow<AuthConfig2> = authConfigState

    fun onChangeUsernameError(e: Throwable) {
        // The mapper returns a pair: first becomes errorCode as a string and second the message.
        // One event is built and sent to whichever stream the status selects.
        val errorAndMessage = ErrorMapper.mapThrowableToError(e)
        val analyticsEvent = AnalyticsEvent2(
            actionType = ErrorPayload.ActionType.USER_FACING,
            typePrefix = ErrorCategory.GENERAL,
            typePostfix = ErrorTypePostfix.API,
            errorCode = errorAndMessage.first.toString(),
            errorMessage = errorAndMessage.second,
            display = DisplayType.FULLSCREEN
        )

        // HttpError 400 goes to invalidRequestError and HttpError 409 to accountExistsError. Any
        // other code, or any non-HTTP throwable, goes to serverError; for example, HttpError 500
        // lands in serverError.
        when {
            e is ApiErrors.HttpError && e.code == HttpErrorCode.ERROR_400.code -> {
                Timber.d("change email invalid request error: $e")
                invalidRequestErrorData.setValue(analyticsEvent)
            }

            e is ApiErrors.HttpError && e.code == HttpErrorCode.ERROR_409.code -> {
                Timber.d("change email account exists error: $e")
                accountExistsErrorData.setValue(analyticsEvent)
            }

            else -> {
                Timber.d("change email server error: $e")
                serverErrorData.setValue(analyticsEvent)
            }
        }
    }

    /**
     * The EMAIL/UPDATE account event is tracked with the current user id before success is posted.
     */
    fun onChangeUsernameSuccess() {
        trackAccountUpdate(
            action = AccountPayload.ActionType.UPDATE,
            categoryType = AccountPayload.CategoryType.EMAIL
        )
        updateSuccessData.postValue(true)
    }

    fun validateEmail(newEmail: String) {
        val isNewEmailValid = if (currentEmail().equals(newEmail, ignoreCase = true)) false else InputValidator.isValidEmail(newEmail)
        emailValidData.setValue(isNewEmailValid)
        updateSubmitEnabled(newEmail)
    }

    /**
     * Submit is enabled only when the last validity value is exactly true; a missing value counts
     * as disabled.
     */
    fun updateSubmitEnabled(newEmail: String) {
        val isEmailValid = emailValidData.getValue()
        submitEnabledData.setValue(isEmailValid == true)
    }

    /**
     * The call is subscribed on io and results are delivered on the main thread. The disposable
     * joins the base class's disposables.
     */
    fun changeUsername(username: String) {
        userFeature
            .changeUsername(username)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onChangeUsernameSuccess() },
                { onChangeUsernameError(it) }
            )
            .addTo(disposables)
    }

    fun onEmailChanged(text: String) {
        emailInput.onNext(text)
    }

    /**
     * The email is read on each call, so validation always compares against the stored value.
     */
    fun currentEmail(): String = userFeature.getUserEmail()

    fun trackAccountUpdate(action: AccountPayload.ActionType, categoryType: AccountPayload.CategoryType) {
        analyticsService.triggerAccountEvent(action, categoryType, userFeature.getUserId())
    }

    /**
     * Kotlin runs initializers in textual order, so this block must stay below the backing fields
     * it reads.
     */
    init {
        emailValid = emailValidData
        submitEnabled = submitEnabledData
        invalidRequestError = invalidRequestErrorData
        accountExistsError = accountExistsErrorData
        serverError = serverErrorData
        updateSuccess = updateSuccessData

        // The config is fetched once per view model and emitted into authConfigState.
        viewModelScope.launch(dispatcherProvider.main()) {
            authConfigState.emit(authConfigUseCase.getAuthConfig())
        }
        // Without a scheduler argument, RxJava's debounce emits on the computation scheduler, so
        // observeOn moves validateEmail back to the main thread.
        emailInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validateEmail(it) }
            .addTo(disposables)
    }

    companion object
}
