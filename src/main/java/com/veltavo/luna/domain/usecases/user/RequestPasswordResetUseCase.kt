/*
 * Requests a password reset for the given username by returning the repository's Completable as
 * is.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository
import io.reactivex.Completable

class RequestPasswordResetUseCase(
    private val sonicRepository: SonicRepository
) {
    fun requestPasswordReset(username: String): Completable {
        return sonicRepository.requestPasswordReset(username)
    }
}
