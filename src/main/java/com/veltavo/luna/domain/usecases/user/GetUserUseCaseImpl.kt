/*
 * Implements UserMeUseCase as a suspending call that returns the account repository's user Result,
 * success or failure, unchanged.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.domain.repository.AccountRemoteRepository
import com.veltavo.plus.user.me.domain.models.domain.User

class GetUserUseCaseImpl(private val userRepository: AccountRemoteRepository) : UserMeUseCase {
    override suspend fun getMe(): Result<User> =
        userRepository.getMeAccount()
}
