/*
 * Implements UserTokenUseCase by passing the account repository's token stream through unchanged.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.domain.repository.AccountRemoteRepository
import io.reactivex.Observable

class GetUserIdUseCaseImpl(private val userRepository: AccountRemoteRepository) : UserTokenUseCase {
    override fun observeToken(): Observable<String> = userRepository.observeToken()
}
