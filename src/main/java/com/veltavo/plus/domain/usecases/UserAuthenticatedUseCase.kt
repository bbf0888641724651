/*
 * Implements the logged-in check by returning the user repository's subscription status,
 * suspending until the repository answers.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.user.domain.repositories.UserRepository

class UserAuthenticatedUseCase(private val userRepository: UserRepository) : LoggedInUseCase {

    override suspend fun isLoggedIn(): Boolean {
        return userRepository.isSubscribed()
    }
}
