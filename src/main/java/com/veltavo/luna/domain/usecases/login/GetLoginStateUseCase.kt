package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.domain.repository.AuthRepository
import io.reactivex.Observable

/**
 * Use case to retrieve auth state
 */
class GetLoginStateUseCase(private val authRepository: AuthRepository) {

    /**
     * Return state of auth repository
     */
    fun getLoginState(): Observable<AuthState> {
        // Passes the repository stream through unchanged, so replay and threading depend on the
        // repository.
        return authRepository.getLoginState()
    }
}
