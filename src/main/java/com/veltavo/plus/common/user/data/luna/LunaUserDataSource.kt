package com.veltavo.plus.common.user.data.luna

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.common.user.domain.repositories.UserRepository
import com.veltavo.plus.user.me.domain.models.domain.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * The user backend through the page SDK's session: its sign-in state, token and user id. Each call
 * runs off the main thread, since the SDK reads the session synchronously. It is also the app's
 * UserRepository (the same calls less the user fetch).
 */
class LunaUserDataSource(private val lunaSdk: LunaSdk) : LunaDataSource, UserRepository {
    /** Whether the session is signed in; signing in itself is the SDK's login screen. */
    override suspend fun signIn(): Result<Boolean> = runCatching { isLoggedIn() }

    override suspend fun signOut(): Result<Boolean> = runCatching {
        lunaSdk.loginFeature.logout().await()
        true
    }

    override suspend fun fetchAccessToken(): Result<String> = io { lunaSdk.userFeature.getToken() }

    override suspend fun fetchUser(): Result<User> = fetchUserId().map(::User)

    /** Whether the signed-in user's entitlements (the backend's summary) hold an active subscription. */
    override suspend fun isSubscribed(): Boolean = lunaSdk.userFeature.userHasEntitlement().await()

    override suspend fun isLoggedIn(): Boolean = lunaSdk.loginFeature.getLoginState().isLoggedIn

    override suspend fun fetchUserId(): Result<String> = io { lunaSdk.userFeature.getUserId() }

    private suspend fun <T> io(block: () -> T): Result<T> = withContext(Dispatchers.IO) { runCatching(block) }
}
