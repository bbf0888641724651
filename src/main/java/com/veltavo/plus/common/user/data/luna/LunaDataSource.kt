package com.veltavo.plus.common.user.data.luna

import com.veltavo.plus.user.me.domain.models.domain.User

/**
 * The suspend contract for the Luna user backend (the Kotlin form of LunaDataSource.java, whose
 * continuation-taking methods Kotlin callers cannot call as suspend functions).
 */
interface LunaDataSource {
    suspend fun signIn(): Result<Boolean>

    suspend fun signOut(): Result<Boolean>

    suspend fun fetchAccessToken(): Result<String>

    /** Only this source exposes the full user. */
    suspend fun fetchUser(): Result<User>

    /** A plain Boolean rather than a Result, so failures are not wrapped here. */
    suspend fun isSubscribed(): Boolean

    suspend fun isLoggedIn(): Boolean

    suspend fun fetchUserId(): Result<String>
}
