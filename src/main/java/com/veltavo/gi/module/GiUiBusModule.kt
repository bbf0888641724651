/*
 * Bridges sign-in screen events from React Native into Rx. JavaScript reads the event names
 * through getConstants and calls postLoginEvent with one of them. Native code subscribed to
 * loginEvents then receives the matching SignInEvent. Because it is an object there is one shared
 * instance, so every subscriber sees events from any caller.
 */
package com.veltavo.gi.module

import android.annotation.SuppressLint

import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

@Deprecated("Use GiEventBusModule instead")
object GiUiBusModule : ReactContextBaseJavaModule() {

    private const val FORGOT_PASSWORD_CLICKED = "forgot_password_clicked"
    private const val RESTORE_PURCHASE_CLICKED = "restore_purchase_clicked"
    private const val SIGN_UP_CLICKED = "sign_up_clicked"
    private const val SIGN_IN_FAILURE = "sign_in_failure"
    private const val SIGN_IN_SUCCESS = "sign_in_success"

    @SuppressLint("GISDKMethodRule")
    override fun getConstants(): MutableMap<String, Any> = mutableMapOf(
        "FORGOT_PASSWORD_CLICKED" to FORGOT_PASSWORD_CLICKED,
        "RESTORE_PURCHASE_CLICKED" to RESTORE_PURCHASE_CLICKED,
        "SIGN_UP_CLICKED" to SIGN_UP_CLICKED,
        "SIGN_IN_FAILURE" to SIGN_IN_FAILURE,
        "SIGN_IN_SUCCESS" to SIGN_IN_SUCCESS
    )

    override fun getName() = "GIUIBusModule"

    /**
     * A PublishSubject replays nothing, so only subscribers already attached when postLoginEvent
     * runs receive that event.
     */
    private val loginEventsSubject = PublishSubject.create<SignInEvent>()
    val loginEvents: Observable<SignInEvent> = loginEventsSubject

    @SuppressLint("GISDKMethodRule")
    @ReactMethod
    fun postLoginEvent(eventName: String) {
        // Names outside the five constants map to null and are dropped without an error; for
        // example "sign_in" emits nothing.
        val loginEvent: SignInEvent? =
            when (eventName) {
                SIGN_IN_SUCCESS -> SignInEvent.SignInSuccess
                SIGN_IN_FAILURE -> SignInEvent.SignInFailure
                SIGN_UP_CLICKED -> SignInEvent.SignUpClicked
                FORGOT_PASSWORD_CLICKED -> SignInEvent.ForgotPasswordClicked
                RESTORE_PURCHASE_CLICKED -> SignInEvent.RestorePurchaseClicked
                else -> null
            }

        loginEvent?.let { loginEventsSubject.onNext(it) }
    }

}
