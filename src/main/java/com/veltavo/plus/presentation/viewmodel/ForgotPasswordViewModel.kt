/*
 * Drives a forgot-password screen. validateEmail checks an address and reports the outcome through
 * one-shot EventLiveData streams. sendEmailRequest asks the LunaSDK login feature to reset the
 * password, passing the Arkose site key and a caller-supplied token. The network call is
 * subscribed on the io scheduler, and its success or failure arrives on the main thread as
 * separate events. Screen views go to the analytics facade.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSDK
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.presentation.utils.ArkoseSiteKeyProvider
import com.veltavo.plus.presentation.utils.InputValidator
import com.veltavo.utils.DisposableUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ForgotPasswordViewModel(
    private val lunaSDK: LunaSDK,
    private val arkoseSiteKeyProvider: ArkoseSiteKeyProvider,
    private val analyticsService: AnalyticsFacade
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * Only this class writes these private EventLiveData holders, and the UI observes them through
     * the read-only LiveData getters below.
     */
    private val emailErrorRes = EventLiveData<Int>()
    private val emailValidEvent = EventLiveData<Unit>()
    private val normalizedEmail = EventLiveData<String>()
    private val verificationSentEvent = EventLiveData<Unit>()
    private val requestSucceededEvent = EventLiveData<Unit>()
    private val requestFailedEvent = EventLiveData<Unit>()

    val verificationSent: LiveData<Unit>
        get() = verificationSentEvent

    val normalizedEmailLiveData: LiveData<String>
        get() = normalizedEmail

    val emailErrorResLiveData: LiveData<Int>
        get() = emailErrorRes

    val requestSucceeded: LiveData<Unit>
        get() = requestSucceededEvent

    val requestFailed: LiveData<Unit>
        get() = requestFailedEvent

    val emailValid: LiveData<Unit>
        get() = emailValidEvent

    fun emitVerificationSent() {
        verificationSentEvent.value = Unit
    }

    /**
     * The token comes first here but second in sendEmailRequest, so this call swaps the argument
     * order.
     */
    fun requestPasswordReset(token: String, email: String) {
        sendEmailRequest(email, token)
    }

    fun trackScreenView(screenLocation: String) {
        analyticsService.trackPageLoad(screenLocation)
    }

    fun validateEmail(email: String): Boolean {
        val isValid = InputValidator.isValidEmail(email)
        // Emptiness is checked before validity, so an empty string always gets the empty-field
        // message and never fires emailValidEvent, whatever isValidEmail returns for it.
        when {
            email.isEmpty() -> {
                emailErrorRes.value = R.string.email_empty_error
            }

            isValid -> {
                emailValidEvent.value = Unit
            }

            else -> {
                emailErrorRes.value = R.string.email_error
            }
        }
        return isValid
    }

    fun submitEmail(email: String) {
        if (validateEmail(email)) {
            normalizedEmail.value = arkoseSiteKeyProvider.getSiteKey()
        }
    }

    fun sendEmailRequest(email: String, pwToken: String) {
        // The subscription is added to disposables. Every kind of error collapses into
        // requestFailedEvent, and no error detail is passed on.
        lunaSDK.loginFeature
            .resetPassword(arkoseSiteKeyProvider.getSiteKey(), pwToken, email)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { requestSucceededEvent.value = Unit },
                { requestFailedEvent.value = Unit }
            ).let { DisposableUtils.addTo(it, disposables) }
    }
}
