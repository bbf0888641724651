/*
 * Fetches content restriction levels from the repository and converts them into a BusinessProfile
 * with the profile mapper's restriction-level mapping.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository
import com.veltavo.plus.business.profile.domain.models.BusinessProfile

class ContentRestrictionLevelsUseCase(private val sonicRepository: SonicRepository) {
    suspend fun getProfile(): BusinessProfile = com.veltavo.luna.data.mappers.ProfileMapper.contentRestrictionLevelsMapper().invoke(sonicRepository.getContentRestrictionLevels())
}
