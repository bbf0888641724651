/*
 * Gives a one-shot suspending read of the active profile id from the repository; to follow
 * changes, use the Flow-based use case.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository2

internal class ProfileIdUseCaseImpl(
    private val profileRepository: ProfileRepository2
) : ActiveProfileIdUseCase {
    override suspend fun getActiveProfileId(): String {
        return profileRepository.getActiveProfileId()
    }
}
