/*
 * Returns the repository's current access token, or null when there is none.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository

class GetAccessTokenUseCase(
    private val sonicRepository: SonicRepository
) {
    fun getAccessToken(): String? = sonicRepository.getAccessToken()
}
