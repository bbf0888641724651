/*
 * Logs the user out by returning the account repository's logout Completable directly.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.domain.repository.AccountRemoteRepository
import io.reactivex.Completable

class LogOutUserUseCase(
    private val userRepository: AccountRemoteRepository
) {
    fun logOut(): Completable = userRepository.logout()
}
