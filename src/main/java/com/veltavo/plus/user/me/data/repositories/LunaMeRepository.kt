package com.veltavo.plus.user.me.data.repositories

import com.veltavo.luna.LunaSdk
import com.veltavo.plus.user.me.data.api.MeApi
import com.veltavo.plus.user.me.data.api.models.UserProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

/**
 * The signed-in user through the page SDK's session: its id, its user name as the name shown, and
 * whether the session is a guest's. The SDK reads the user synchronously, so reads run on IO.
 */
class LunaMeRepository(private val lunaSdk: LunaSdk) : MeApi {
    override suspend fun getUser(): Result<UserProfile> = io {
        UserProfile(
            id = lunaSdk.userFeature.getUserId(),
            displayName = lunaSdk.userFeature.getUserEmail(),
            isAnonymous = !lunaSdk.loginFeature.getLoginState().isLoggedIn,
        )
    }

    override suspend fun isLoggedIn(): Result<Boolean> = io { lunaSdk.loginFeature.getLoginState().isLoggedIn }

    override fun observeDisplayName(): Flow<String> =
        lunaSdk.loginFeature.observeLoginState().asFlow().map { lunaSdk.userFeature.getUserEmail() }.flowOn(Dispatchers.IO)

    override fun observeUserId(): Flow<String> =
        lunaSdk.loginFeature.observeLoginState().asFlow().map { lunaSdk.userFeature.getUserId() }.flowOn(Dispatchers.IO)

    override suspend fun updateUser(userProfile: UserProfile): Result<Unit> = runCatching {
        userProfile.displayName?.let { lunaSdk.userFeature.changeUsername(it).await() }
        Unit
    }

    override suspend fun logout(): Result<Unit> = runCatching { lunaSdk.loginFeature.logout().await() }

    private suspend fun <T> io(block: () -> T): Result<T> = withContext(Dispatchers.IO) { runCatching(block) }
}
