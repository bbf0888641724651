package com.veltavo.plus.common.config.urls.domain.usecases

import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository

/** The web page where the user manages the account and subscription, from the loaded config. */
class GetAccountManagementUrlUseCase(private val urlsRepository: UrlsRepository) {
    suspend operator fun invoke(): Result<String> = urlsRepository.refreshUrl()
}
