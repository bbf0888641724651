/*
 * Returns the repository's logout Completable unchanged, adding no extra steps.
 */
package com.veltavo.luna.domain.usecases.logout

import com.veltavo.luna.domain.repository.AuthRepository
import io.reactivex.Completable

class LogoutUseCase(private val authRepository: AuthRepository) {
    fun logout(): Completable {
        return authRepository.logout()
    }
}
