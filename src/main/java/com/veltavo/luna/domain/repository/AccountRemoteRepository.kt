package com.veltavo.luna.domain.repository

import com.veltavo.plus.user.me.domain.models.domain.User
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Remote account operations, in the Kotlin form its Kotlin callers call by name and as suspend
 * functions (the Java AccountRemoteRepository.java, whose updateAccount nothing calls, stays out).
 */
interface AccountRemoteRepository {
    /** Makes [profileId] the account's selected profile; [pin] for a profile behind a PIN, else null. */
    fun switchProfile(profileId: String, pin: String?): Completable

    /** The signed-in user; failures come back inside the Result. */
    suspend fun getMeAccount(): Result<User>

    /** Signs the session out (the backend hands back an anonymous token). */
    fun logout(): Completable

    /** The session's token. */
    fun observeToken(): Observable<String>
}
