/*
 * Deletes a profile by id through the Sonic repository, with no extra handling.
 */
package com.veltavo.luna.domain.usecases.profiles

import com.veltavo.luna.data.SonicRepository
import io.reactivex.Completable

class DeleteProfileUseCase(
    private val repository: SonicRepository,
) {

    fun deleteProfile(profileId: String): Completable {
        return repository.deleteProfile(profileId)
    }
}
