package com.veltavo.luna.domain.usecases.login

import com.veltavo.luna.domain.repository.AuthRepository

/** Links this device to an account (the login feature takes it; none of its members is called yet). */
class LinkDeviceUseCase(private val authRepository: AuthRepository)
