package com.veltavo.luna.domain.repository

import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.core.models.domain.LunaPreferences
import com.veltavo.luna.data.TokenHandler
import com.veltavo.luna.features.AuthFeature
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SToken
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxSingle

/**
 * Sign-in state of the user: signs in, registers, resets the password and signs out through the
 * Sonic client, and keeps the user's token (in [lunaPreferences] and in the client's [tokenHandler]).
 */
class AuthRepository(
    private val sonicClientProvider: SonicClientProvider,
    private val tokenHandler: TokenHandler,
    private val lunaPreferences: LunaPreferences,
) : AuthFeature {
    private val service: SonicService get() = sonicClientProvider.getSonicService()

    private val loginState = BehaviorSubject.createDefault<AuthState>(
        if (lunaPreferences.userToken.isNotBlank()) AuthState.LoggedIn else AuthState.LoggedOut,
    )

    init {
        // A user signed in before the app restarted keeps their token for the client.
        lunaPreferences.userToken.takeIf(String::isNotBlank)?.let(tokenHandler::setToken)
    }

    fun getLoginState(): Observable<AuthState> = loginState.distinctUntilChanged()

    fun currentLoginState(): AuthState = loginState.value ?: AuthState.Initializing

    override fun currentAuthState(): AuthState = currentLoginState()

    override fun authStateChanges(): Observable<AuthState> = getLoginState()

    fun loginArkose(siteKey: String, arkoseToken: String, username: String, password: String): Single<SToken> =
        service.loginWithCredentials(siteKey, arkoseToken, username, password)

    fun registerArkose(siteKey: String, arkoseToken: String, username: String, password: String): Single<SToken> =
        service.registerAndLoginArkoseSingle(siteKey, arkoseToken, username, password)

    /** Asks the backend to mail [username] a password reset (the client's Arkose reset call). */
    fun resetPassword(siteKey: String, arkoseToken: String, username: String): Completable =
        service.addToContinueWatchingItem(siteKey, arkoseToken, username)

    /**
     * A token for the client (such as the one the sign-in service hands back): kept as the user's token, and the user
     * counts as signed in, unless it is blank or the backend's user for it is anonymous (as after a sign-out).
     */
    fun updateUserToken(token: String) {
        tokenHandler.setToken(token)
        val user = if (token.isBlank()) null else runCatching { runBlocking { service.getUserSuspend() } }.getOrNull()
        val signedIn = token.isNotBlank() && user?.anonymous != true
        lunaPreferences.userToken = if (signedIn) token else ""
        lunaPreferences.userId = if (signedIn) user?.id.orEmpty() else ""
        loginState.onNext(if (signedIn) AuthState.LoggedIn else AuthState.LoggedOut)
    }

    /** Signs out: the backend hands back an anonymous token (the client keeps it), the user's token is dropped. */
    fun logout(): Completable =
        service.refreshToken()
            .doOnSuccess {
                lunaPreferences.userToken = ""
                lunaPreferences.userId = ""
                loginState.onNext(AuthState.LoggedOut)
            }
            .ignoreElement()

    /** The signed-in user's token; empty when signed out. */
    override fun getToken(): String = lunaPreferences.userToken

    /**
     * Id of the signed-in user, as kept at their sign-in, so a start (before the realm opens) has it too; else asked of
     * the backend (blocks: call off the main thread).
     */
    fun getUserId(): String = lunaPreferences.userId.ifEmpty { runBlocking { service.getUserSuspend().id.orEmpty() } }

    /** Id of the profile the session watches as, asked of the backend (blocks: call off the main thread). */
    fun getCurrentProfileId(): String = runBlocking { service.getSelectedProfileSuspend().id.orEmpty() }

    /** The signed-in user's email (their username), asked of the backend (blocks: call off the main thread). */
    fun getUserEmail(): String = runBlocking { service.getUserSuspend().username.orEmpty() }

    /** Changes the signed-in user's username (their email); the Sonic client sends it as its username change. */
    fun changeUsername(username: String): Completable = service.cancelSubscription(username)

    /** The signed-in user's profiles, asked of the backend (blocks: call off the main thread). */
    fun getProfiles(): List<SProfile> = runBlocking { service.getProfilesSuspend() }

    /** The user's subscriptions, asked of the backend. */
    fun getSubscriptions(): Single<List<SSubscription>> = service.getSubscriptions()

    /** Whether the user's entitlements summary holds an active subscription. */
    fun hasActiveSubscription(): Single<Boolean> =
        rxSingle { service.getUserEntitlementsSummarySuspend().hasActiveSubscription == true }
}
