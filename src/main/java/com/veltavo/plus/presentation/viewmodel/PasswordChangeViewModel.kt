/*
 * Backs a change-password screen by validating three text fields, either after a 1.5 s pause in
 * typing or at once, and writing each field's error into one ChangePasswordState LiveData while
 * setting a validity flag. Submitting reruns all three checks synchronously and calls
 * UserFeature.changePassword only if isSubmitEnabled allows it. The result reaches the screen as a
 * one-shot SimpleAction event. The password regex comes from an AuthConfig loaded in init; until
 * that load finishes, checks use a default AuthConfig. Each error string shown is also passed to
 * trackErrorMessage.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.config.data.model.AuthConfig
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.domain.usecases.AuthConfigLoader
import com.veltavo.plus.presentation.models.ChangePasswordState
import com.veltavo.plus.presentation.models.SimpleAction
import com.veltavo.plus.presentation.utils.InputValidator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PasswordChangeViewModel(
    private val resourceProvider: ResourceProvider,
    private val authConfigLoader: AuthConfigLoader,
    private val userFeature: UserFeature,
    private val analyticsService: AnalyticsFacade,
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Seeded in init before any subscription, so the validators' copy calls always have a state to
     * copy; setting value must happen on the main thread.
     */
    private val uiState = MutableLiveData<ChangePasswordState>()
    private val events = EventLiveData<Event<SimpleAction>>()
    /**
     * Each subject feeds a debounced stream built in init, and only the latest value is validated
     * once input stops.
     */
    private val currentPasswordInput = BehaviorSubject.create<String>()
    private val newPasswordInput = BehaviorSubject.create<String>()
    /**
     * Pairs the new password as it was when the repeat was typed with the repeat text, so a
     * delayed check compares the two values as entered.
     */
    private val repeatPasswordInput = BehaviorSubject.create<Pair<String, String>>()

    private var authConfig = AuthConfig()
    // Latest entered new password, compared against the repeated one
    private var currentPassword = ""
    /**
     * Written by the validators and read by isSubmitEnabled; all start false, so submit is refused
     * until each field has been checked.
     */
    private var isCurrentPasswordValid = false
    private var isNewPasswordValid = false
    private var isRepeatPasswordValid = false

    init {
        uiState.value = ChangePasswordState()
        val authConfigDisposable = authConfigLoader.getAuthConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onAuthConfigLoaded, Timber::e)
        authConfigDisposable.addTo(disposables)

        // debounce waits for 1500 ms of silence: typing a, ab and abc within that window triggers
        // one validation, of abc. Debounce emits off the main thread, so observeOn moves the value
        // back before LiveData is touched.
        val currentPasswordDisposable = currentPasswordInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::validateCurrentPassword)
        currentPasswordDisposable.addTo(disposables)

        val newPasswordDisposable = newPasswordInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::validateNewPassword)
        newPasswordDisposable.addTo(disposables)

        val repeatPasswordDisposable = repeatPasswordInput
            .debounce(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { validateRepeatPassword(it.first, it.second) }
        repeatPasswordDisposable.addTo(disposables)
    }

    /**
     * Stores the config for later regex checks; errors already shown are not rechecked. The hint
     * is set to the complexity error text.
     */
    private fun onAuthConfigLoaded(newAuthConfig: AuthConfig) {
        authConfig = newAuthConfig
        uiState.value = uiState.value?.copy(passwordHint = resourceProvider.getString(R.string.password_complexity_error))
    }

    /**
     * immediateUpdate true validates synchronously on the caller's thread; false sends the value
     * through the debounced stream.
     */
    fun updateCurrentPassword(password: String, immediateUpdate: Boolean = false) {
        when {
            immediateUpdate -> validateCurrentPassword(password)
            !immediateUpdate -> currentPasswordInput.onNext(password)
        }
    }

    fun updateNewPassword(password: String, immediateUpdate: Boolean = false) {
        // Stored before validation, so a following updateRepeatPassword compares against this
        // value even while the new-password check is still debounced.
        currentPassword = password
        when {
            immediateUpdate -> validateNewPassword(password)
            !immediateUpdate -> newPasswordInput.onNext(password)
        }
    }

    fun updateRepeatPassword(password: String, immediateUpdate: Boolean = false) {
        when {
            immediateUpdate -> validateRepeatPassword(currentPassword, password)
            !immediateUpdate -> repeatPasswordInput.onNext(Pair(currentPassword, password))
        }
    }

    private fun validateCurrentPassword(password: String) {
        isCurrentPasswordValid = password.isNotEmpty()
        val passwordError = if (isCurrentPasswordValid) {
            null
        } else {
            resourceProvider.getString(R.string.create_account_password_empty_error)
        }
        passwordError?.let(::trackErrorMessage)
        uiState.value = uiState.value?.copy(currentPasswordError = passwordError)
    }

    private fun validateNewPassword(password: String) {
        // A passing regex clears the error; empty input gets the generic new-password message
        // rather than the complexity one.
        isNewPasswordValid = InputValidator.matchesRegex(authConfig.passwordRegex, password)

        val passwordError = when {
            isNewPasswordValid -> null
            password.isEmpty() -> resourceProvider.getString(R.string.new_password_error)
            else -> resourceProvider.getString(R.string.password_complexity_error)
        }
        passwordError?.let(::trackErrorMessage)
        uiState.value = uiState.value?.copy(newPasswordError = passwordError)
    }

    /**
     * The regex and equality must both hold. Errors are ranked as empty repeat, then regex
     * failure, then mismatch. For example, new x1 and repeat x2 that both pass the regex give
     * passwords_do_not_match.
     */
    private fun validateRepeatPassword(newPassword: String, repeatPassword: String) {
        val isComplexityValid = InputValidator.matchesRegex(authConfig.passwordRegex, repeatPassword)
        val isMatching = newPassword == repeatPassword
        isRepeatPasswordValid = isComplexityValid && isMatching

        val passwordError = when {
            isRepeatPasswordValid -> null
            repeatPassword.isEmpty() -> resourceProvider.getString(R.string.new_password_error)
            !isComplexityValid -> resourceProvider.getString(R.string.password_complexity_error)
            else -> resourceProvider.getString(R.string.passwords_do_not_match)
        }
        passwordError?.let(::trackErrorMessage)
        uiState.value = uiState.value?.copy(repeatPasswordError = passwordError)
    }

    fun getUiState(): LiveData<ChangePasswordState> = uiState

    fun getEvents(): LiveData<Event<SimpleAction>> = events

    fun changePassword(currentPassword: String, newPassword: String, repeatPassword: String) {
        // Order matters: updateNewPassword stores newPassword in currentPassword, which
        // updateRepeatPassword then compares against. All three run immediately, so the flags
        // match the submitted values before isSubmitEnabled reads them.
        updateCurrentPassword(currentPassword, true)
        updateNewPassword(newPassword, true)
        updateRepeatPassword(repeatPassword, true)

        if (isSubmitEnabled()) {
            // Results come back on the main thread, where setting events.value is allowed.
            val changePasswordDisposable = userFeature.changePassword(currentPassword, newPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { onChangePasswordSuccess() },
                    { handleChangePasswordError(it) },
                )
            changePasswordDisposable.addTo(disposables)
        }
    }

    /**
     * When FeatureFlags.FLAG_ON is true, all three fields must be valid; otherwise only the
     * repeat-password check decides.
     */
    fun isSubmitEnabled(): Boolean = when (FeatureFlags.FLAG_ON) {
        true -> isCurrentPasswordValid && isNewPasswordValid && isRepeatPasswordValid
        false -> isRepeatPasswordValid
    }

    /**
     * invalid.payload gives Cancel and invalid.password gives Confirm; any other failure,
     * including exceptions that are not ApiException, gives Dismiss.
     */
    private fun handleChangePasswordError(throwable: Throwable) {
        when {
            throwable is ApiErrors.ApiException && throwable.errorCode == "invalid.payload" ->
                events.value = Event(SimpleAction.Cancel)
            throwable is ApiErrors.ApiException && throwable.errorCode == "invalid.password" ->
                events.value = Event(SimpleAction.Confirm)
            else ->
                events.value = Event(SimpleAction.Dismiss)
        }
    }

    /**
     * Sends the account-update analytics event with the current user id, then emits Retry.
     */
    private fun onChangePasswordSuccess() {
        analyticsService.triggerAccountEvent(
            action = AccountPayload.ActionType.UPDATE,
            categoryType = AccountPayload.CategoryType.PASSWORD,
            sonicUserId = userFeature.getUserId(),
        )
        events.value = Event(SimpleAction.Retry)
    }
}
