package com.veltavo.plus.common.config.urls.domain.usecases

import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository

/** The web page where the profile [profileId]'s settings (its PIN) are managed, from the loaded config. */
class FetchUrlsUseCase(private val urlsRepository: UrlsRepository) {
    suspend operator fun invoke(profileId: String): Result<String> = urlsRepository.fetchUrl(profileId)
}
