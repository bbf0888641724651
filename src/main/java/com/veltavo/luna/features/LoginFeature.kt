/*
 * Gathers login, registration, logout, token and restore-purchase operations behind one object,
 * and mostly forwards each call to a stored use case. Launching a login screen depends on the
 * LoginConfig that the app supplies through configure or applyConfig. The config's
 * AuthLaunchCallback opens the screen, and before configuration the launch methods do nothing,
 * except when launchLogin opens the web auth activity. launchLogin checks the stored tokens and
 * then the login state, and opens LunaWebAuthActivity directly when both pass. Restoring a
 * purchase wraps the use case's Completable with analytics hooks.
 */
package com.veltavo.luna.features

import android.content.Context
import com.veltavo.luna.analytics.EventFactory
import com.veltavo.luna.core.models.domain.LunaPreferences
import com.veltavo.luna.core.models.domain.RestoreLoginInfo
import com.veltavo.luna.domain.usecases.login.ArkoseAuthUseCase
import com.veltavo.luna.domain.usecases.login.BasicAuthenticationUseCase
import com.veltavo.luna.domain.usecases.login.GetLoginStateUseCase
import com.veltavo.luna.domain.usecases.login.GetUserLoginStateUseCase
import com.veltavo.luna.domain.usecases.login.LinkDeviceUseCase
import com.veltavo.luna.domain.usecases.login.LoginUseCase
import com.veltavo.luna.domain.usecases.login.ReCaptchaAuthenticationUseCase
import com.veltavo.luna.domain.usecases.login.RestorePurchaseUseCase
import com.veltavo.luna.domain.usecases.login.UpdateUserTokenUseCase
import com.veltavo.luna.domain.usecases.logout.ClearCacheUseCase
import com.veltavo.luna.domain.usecases.logout.LogoutUseCase
import com.veltavo.luna.features.analytics.AnalyticsTracker
import com.veltavo.luna.features.restore.RestoreEvent
import com.veltavo.luna.features.restore.RestorePayload
import com.veltavo.luna.presentation.LunaWebAuthActivity
import com.veltavo.luna.presentation.viewmodel.AuthMode
import io.reactivex.Completable
import io.reactivex.disposables.Disposable

class LoginFeature(
    observeUserLoginStateUseCase: GetLoginStateUseCase,
    getUserLoginStateUseCase: GetUserLoginStateUseCase,
    logoutUseCase: LogoutUseCase,
    restorePurchaseLoginUseCase: RestorePurchaseUseCase,
    userAnalyticsFeature: AnalyticsTracker,
    linkDeviceUseCase: LinkDeviceUseCase,
    lunaPreferences: LunaPreferences,
    arkoseAuthenticationUseCase: ArkoseAuthUseCase,
    reCaptchaAuthenticationUseCase: ReCaptchaAuthenticationUseCase,
    basicAuthenticationUseCase: BasicAuthenticationUseCase,
    updateUserTokenUseCase: UpdateUserTokenUseCase,
    loginWithGoogleOAuthTokenUseCase: LoginUseCase,
    clearCacheUseCase: ClearCacheUseCase,
) : BaseFeature<LoginFeature.LoginConfig>() {

    private val observeUserLoginState = observeUserLoginStateUseCase
    private val getUserLoginState = getUserLoginStateUseCase
    private val logout = logoutUseCase
    private val restorePurchaseLoginUseCase = restorePurchaseLoginUseCase
    private val userAnalytics = userAnalyticsFeature
    private val lunaPreferences = lunaPreferences
    private val arkoseAuthentication = arkoseAuthenticationUseCase
    private val updateUserToken = updateUserTokenUseCase
    private val loginWithGoogleOAuth = loginWithGoogleOAuthTokenUseCase
    private val clearCache = clearCacheUseCase

    /**
     * Holds the callback that the launch methods use to start authentication for an AuthMode; it
     * can be set only once, because BaseFeature rejects a second initialization.
     */
    data class LoginConfig(
        val callbackHandler: AuthLaunchCallback,
    )

    /**
     * Both tokens must be non-blank, so an empty or whitespace-only value counts as missing; for
     * example, an empty sonicToken makes this false whatever userToken holds.
     */
    fun hasValidPreferences() = lunaPreferences.sonicToken.isNotBlank() && lunaPreferences.userToken.isNotBlank()

    /**
     * Reads the state once through execute, whereas observeLoginState returns whatever
     * getLoginState gives for ongoing observation.
     */
    fun getLoginState() = getUserLoginState.execute()

    fun observeLoginState() = observeUserLoginState.getLoginState()

    /**
     * The Arkose site key and token are passed along with the credentials unchanged.
     */
    fun loginWithArkose(arkoseSiteKeyLogin: String, arkoseToken: String, username: String, password: String) =
        arkoseAuthentication.loginWithArkose(arkoseSiteKeyLogin, arkoseToken, username, password)

    /**
     * Registration and password reset share one site key, and this method always calls
     * registerWithArkose.
     */
    fun registerOrResetPassword(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String,
        password: String
    ) =
        arkoseAuthentication.registerWithArkose(siteKeyRegAndPwdReset, arkoseToken, username, password)

    /**
     * Unlike registerOrResetPassword, only the username is sent, with no password.
     */
    fun resetPassword(siteKeyRegAndPwdReset: String, arkoseToken: String, username: String) =
        arkoseAuthentication.resetPassword(siteKeyRegAndPwdReset, arkoseToken, username)

    fun logout() = logout.logout()

    /**
     * Does nothing before configuration, because reading the lateinit config then would throw
     * UninitializedPropertyAccessException.
     */
    fun launchLoginMode(context: Context, authMode: AuthMode) {
        if (initialized) {
            config.callbackHandler.launch(context, authMode)
        }
    }

    fun launchLogin(context: Context) {
        // For example, with both tokens non-blank and isLoggedIn true, the web auth activity opens
        // even if config was never set; if either token is blank, the login state is not read at
        // all.
        if (hasValidPreferences() && getUserLoginState.execute().isLoggedIn) {
            LunaWebAuthActivity.launch(context, AuthMode.LOGIN)
        } else if (initialized) {
            // Like launchLoginMode, this branch checks initialized and does nothing if config
            // was never set.
            config.callbackHandler.launch(context, AuthMode.LOGIN)
        }
    }

    /**
     * Only passes the token to updateUserToken.saveToken.
     */
    fun linkDevice(sonicToken: String) {
        updateUserToken.saveToken(sonicToken)
    }

    /**
     * Suspends until the cache-clearing use case finishes.
     */
    suspend fun clearCache() = clearCache.execute()

    // Reports the start, failure and success of the restore to analytics
    fun restorePurchase(l: RestoreLoginInfo?): Completable =
        restorePurchaseLoginUseCase.restorePurchase()
            .doOnError { error ->
                onRestorePurchaseError(l, error)
            }
            .doOnSubscribe { claim ->
                onRestorePurchaseLoading(l, claim)
            }
            .doOnComplete {
                // This runs only on normal completion, and an error goes to doOnError instead, so
                // each subscription logs the action from doOnSubscribe and then either success or
                // failure; a resubscription or retry logs the action again.
                onRestorePurchaseComplete(l)
            }

    /**
     * Builds the failure payload from the restore info and the error; l may be null and is passed
     * to RestorePayload.from as it is.
     */
    private fun onRestorePurchaseError(l: RestoreLoginInfo?, error: Throwable) {
        userAnalytics.trackEvent(EventFactory.createRestoreFailure(), RestoreEvent.Failure(RestorePayload.from(l, error)))
    }

    /**
     * Called at subscription time, before the restore can finish, so the action event always comes
     * first.
     */
    private fun onRestorePurchaseLoading(l: RestoreLoginInfo?, claim: Disposable) {
        userAnalytics.trackEvent(EventFactory.createRestoreAction(), RestoreEvent.Action(RestorePayload.from(l)))
    }

    /**
     * Logs success with a payload built from the restore info only, without an error.
     */
    private fun onRestorePurchaseComplete(l: RestoreLoginInfo?) {
        userAnalytics.trackEvent(EventFactory.createRestoreSuccess(), RestoreEvent.Success(RestorePayload.from(l)))
    }

    /**
     * The app implements this and supplies it in LoginConfig; launchLoginMode passes the requested
     * AuthMode, while launchLogin always passes AuthMode.LOGIN.
     */
    interface AuthLaunchCallback {
        fun launch(context: Context, authMode: AuthMode)
    }
}
