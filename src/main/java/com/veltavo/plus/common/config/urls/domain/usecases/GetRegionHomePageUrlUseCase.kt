package com.veltavo.plus.common.config.urls.domain.usecases

import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository

/** The region's home page (the primary url of the loaded config); empty when the config has none. */
class GetRegionHomePageUrlUseCase(private val urlsRepository: UrlsRepository) {
    suspend operator fun invoke(): String = urlsRepository.getUrl()
}
