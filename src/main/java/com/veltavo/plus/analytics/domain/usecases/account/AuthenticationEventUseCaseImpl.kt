/*
 * Builds authentication analytics payloads with the current screen info and sends them to the
 * analytics repository. trackAuthenticationJson maps a JSON action string to the action enum and
 * delegates to triggerAuthenticationEvent; unknown actions are logged and dropped.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import org.json.JSONObject
import timber.log.Timber

class AuthenticationEventUseCaseImpl(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val payloadProvider: () -> AuthenticationPayload = { AuthenticationPayload() }
) : AuthenticationEventTracker {

    override fun triggerAuthenticationEvent(actionType: AuthenticationPayload.ActionType) {
        val payload = payloadProvider.invoke().apply {
            this.setAction(actionType)
            // Every action except the two logout variants is tagged with the affiliate ID. For
            // example, LOGIN gets it, and FORCED_LOGOUT does not.
            if (actionType != AuthenticationPayload.ActionType.LOGOUT &&
                actionType != AuthenticationPayload.ActionType.FORCED_LOGOUT
            ) {
                this.setAffiliateId("Acme Sign-In")
            }
            this.setScreenName(screenInfoRepository.screenInfo.screenName)
            this.setScreenURI(screenInfoRepository.screenInfo.screenUri)
        }

        analyticsRepository.trackPayload(payload, true)
    }

    override fun trackAuthenticationJson(event: JSONObject) {
        // Only payload.action is read. The event's type is never checked, so any JSON with a
        // recognised action is tracked.
        val payload = event.optJSONObject("payload")
        val actionType = payload?.optString("action")
        val validAction = when (actionType) {
            "affiliateDirect" -> AuthenticationPayload.ActionType.AFFILIATE_DIRECT
            "affiliateSelect" -> AuthenticationPayload.ActionType.AFFILIATE_SELECT
            "login" -> AuthenticationPayload.ActionType.LOGIN
            "loginFailure" -> AuthenticationPayload.ActionType.LOGIN_FAILURE
            "logout" -> AuthenticationPayload.ActionType.LOGOUT
            "forgotPassword" -> AuthenticationPayload.ActionType.FORGOT_PASSWORD
            "forcedLogout" -> AuthenticationPayload.ActionType.FORCED_LOGOUT
            else -> {
                null
            }
        }

        if (validAction != null) {
            triggerAuthenticationEvent(validAction)
        } else {
            // This also covers a missing payload or action, in which case actionType is null or
            // "".
            Timber.w("Ignoring unknown authentication event: $actionType")
        }
    }

    companion object
}
