/*
 * Passes the repository's base URL through to callers unchanged.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

class BaseUrlUseCase(private val sonicRepository: SonicRepository) {

    fun getAuthToken() = sonicRepository.getBaseUrl()
}
