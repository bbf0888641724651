/*
 * Returns the user's email from the repository as a non-null string.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository

class GetUserEmailUseCase(
    private val sonicRepository: SonicRepository
) {
    fun getUserEmail(): String = sonicRepository.getUserEmail()
}
