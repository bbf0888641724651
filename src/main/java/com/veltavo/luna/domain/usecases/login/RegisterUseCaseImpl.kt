/*
 * Declares a LoginUseCase implementation that takes an AuthRepository.
 */
package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.AuthRepository

class RegisterUseCaseImpl(authRepository: AuthRepository): LoginUseCase
