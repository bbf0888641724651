/*
 * Asks the auth repository for the sign-in state on each call and passes its value straight back.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.domain.repository.AuthRepository

/** The user's sign-in state now. */
class GetUserLoginStateUseCase(private val authRepository: AuthRepository) {
    /**
     * A plain value rather than a stream, so callers must call again to see a later sign-in or
     * sign-out.
     */
    fun execute(): AuthState = authRepository.currentLoginState()
}
