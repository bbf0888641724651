package com.veltavo.luna.features

import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.core.models.domain.SessionState
import com.veltavo.luna.core.models.domain.Subscription
import com.veltavo.luna.mappers.LunaErrorMapper
import com.veltavo.luna.mappers.toSubscription
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.luna.domain.repository.AuthRepository
import com.veltavo.luna.domain.usecases.user.ChangePasswordUseCase
import com.veltavo.luna.core.models.data.UserListItem
import com.veltavo.luna.features.localization.LocalizationRepository
import com.veltavo.luna.domain.usecases.user.GetTermsUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The SDK's feature for the signed-in user (their data, profiles, language and subscriptions),
 * over the sign-in state of [authRepository]. The app's start only resolves it; its members join
 * as their callers come into the build.
 */
class UserFeature(
    private val authRepository: AuthRepository,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val getTermsUseCase: GetTermsUseCase,
    private val localizationRepository: LocalizationRepository,
) : BaseFeature<Unit>() {
    fun getToken(): String = authRepository.getToken()

    fun getUserId(): String = authRepository.getUserId()

    /** Id of the profile the session watches as. */
    fun getCurrentProfileId(): String = authRepository.getCurrentProfileId()

    /** The same id, under the name the profile repository asks it by. */
    fun currentProfileId(): String = getCurrentProfileId()

    /** The signed-in user's email. */
    fun getUserEmail(): String = authRepository.getUserEmail()

    /** The language the user reads the app in (the app's locale); the current profile's edit screen starts from it. */
    fun getUserLanguage(): Single<String> = Single.fromCallable { java.util.Locale.getDefault().language }

    /**
     * Makes [languageCode] the language the user reads the app in (the app's locale), as [getUserLanguage] reads it,
     * and keeps it for the app's screens (LanguageManager wraps their contexts in it).
     */
    fun setUserLanguage(languageCode: String): Completable = Completable.fromAction {
        java.util.Locale.forLanguageTag(languageCode).let { java.util.Locale.setDefault(it); localizationRepository.setLanguage(it) }
    }

    /** Changes the signed-in user's email (their username) to [username]. */
    fun changeUsername(username: String): Completable = authRepository.changeUsername(username)
        .onErrorResumeNext { Completable.error(LunaErrorMapper().mapHttpError(it)) }

    /** The signed-in user's profiles (none while signed out). */
    fun getProfiles() = authRepository.getProfiles()

    /** Whether the user is entitled to watch: his entitlements hold an active subscription. */
    fun userHasEntitlement(): Single<Boolean> = authRepository.hasActiveSubscription()

    /** The same id, as the marketing plugins name it. */
    fun userId(): String = getUserId()

    /** The user's subscriptions (from the backend), each with its payment state and price plan. */
    fun getUserSubscriptions(): Observable<List<Subscription>> =
        authRepository.getSubscriptions().map { it.map(SSubscription::toSubscription) }.toObservable()

    /** Product the SDK was initialised for; empty before the init. */
    @Volatile
    internal var product: String = ""

    /** What the user's identity towards marketing partners starts with: the SDK's product and an underscore. */
    fun identityPrefix(): String = product.takeIf(String::isNotEmpty)?.let { "${it}_" }.orEmpty()

    /** The current session: anonymous while no user is signed in. */
    val sessionState: SessionState get() = SessionState.from(authRepository.currentAuthState())

    /**
     * Each change of the signed-in user (sign-in, sign-out), starting with the current state;
     * [AuthState.Initializing] is left out, as no user is known yet.
     */
    fun observeUserChanges(): Observable<AuthState> =
        authRepository.authStateChanges().filter { it != AuthState.Initializing }

    /** Changes the signed-in user's password from [currentPassword] to [password]. */
    fun changePassword(currentPassword: String, password: String): Completable =
        changePasswordUseCase.changePassword(currentPassword, password)
            .onErrorResumeNext { Completable.error(LunaErrorMapper().mapApiException(it)) }

    /**
     * The user's list of terms, as the backend lists them for the session's user (all languages);
     * [userId] null asks for the signed-in user's.
     */
    fun getUserList(userId: String?): Single<List<UserListItem>> =
        getTermsUseCase.getTerms(null).map { terms -> terms.map { UserListItem(it.id) } }

    /** After logout: the feature keeps no user data of its own (the auth repository holds the session, logout clears it). */
    fun reset() = Unit
}
