package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.AuthRepository

/** Sign-in with user name and password (the login feature takes it; none of its members is called yet). */
class BasicAuthenticationUseCase(private val authRepository: AuthRepository)
