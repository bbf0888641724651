/*
 * Forwards a token string to the auth repository for storage.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.AuthRepository

class UpdateUserTokenUseCase(
    private val authRepository: AuthRepository,
) {
    fun saveToken(token: String) {
        authRepository.updateUserToken(token)
    }
}
