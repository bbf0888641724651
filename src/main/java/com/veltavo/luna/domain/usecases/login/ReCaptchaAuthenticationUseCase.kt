package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.AuthRepository

/** Sign-in guarded by reCAPTCHA (the login feature takes it; none of its members is called yet). */
class ReCaptchaAuthenticationUseCase(private val authRepository: AuthRepository)
