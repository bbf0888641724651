/*
 * Exposes the active profile id as a Flow taken directly from the repository, so collectors of
 * invoke() see whatever ids the repository emits.
 */
package com.veltavo.plus.common.profile.domain.usecases

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository2

import kotlinx.coroutines.flow.Flow

internal class ProfileFlowUseCaseImpl(
    private val profileRepository: ProfileRepository2
) : ProfileIdFlowUseCase {

    override operator fun invoke(): Flow<String> {
        return profileRepository.observeActiveProfileId()
    }
}
