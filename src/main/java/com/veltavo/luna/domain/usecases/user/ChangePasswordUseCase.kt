/*
 * Changes the password by passing the current and new password straight to the repository and
 * returning its Completable unchanged.
 */
package com.veltavo.luna.domain.usecases.user

import com.veltavo.luna.data.SonicRepository
import io.reactivex.Completable

class ChangePasswordUseCase(
    private val sonicRepository: SonicRepository
) {
    fun changePassword(currentPassword: String, password: String): Completable {
        return sonicRepository.changePassword(currentPassword, password)
    }
}
