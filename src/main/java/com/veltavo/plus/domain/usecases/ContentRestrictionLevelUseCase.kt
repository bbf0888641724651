package com.veltavo.plus.domain.usecases

import com.veltavo.luna.features.ContentFeature
import com.veltavo.plus.business.profile.domain.models.BusinessProfile

/** The content restriction level a restricted (kids) profile gets, from the backend. */
class ContentRestrictionLevelUseCase(private val contentFeature: ContentFeature) : ProfileUseCase {
    override suspend fun loadProfile(): Result<BusinessProfile> = runCatching { contentFeature.getContentRestrictionLevels() }
}
