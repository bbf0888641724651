package com.veltavo.luna.domain.repository

import io.reactivex.Completable

/**
 * Remote account operations, in the Kotlin form its Kotlin callers call by name (the Java
 * AccountRemoteRepository.java, whose other members nothing built calls, stays out).
 */
interface AccountRemoteRepository {
    /** Makes [profileId] the account's selected profile; [pin] for a profile behind a PIN, else null. */
    fun switchProfile(profileId: String, pin: String?): Completable
}
