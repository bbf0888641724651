package com.veltavo.plus.common.user.domain.usecases

import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase

/** A user who isn't signed in is offered the sign-in when the splash can't go on for them. */
class CourtesyLoginUseCase(private val getUserLoginStateUseCase: GetUserLoginStateUseCase) {
    operator fun invoke(): Boolean = !getUserLoginStateUseCase().isLoggedIn
}
