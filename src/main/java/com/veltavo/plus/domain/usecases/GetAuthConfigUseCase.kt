/*
 * Reads the authentication redirect settings from ConfigCache and packs them into an AuthConfig.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCache

class GetAuthConfigUseCase(private val configCache: ConfigCache) {
    fun getAuthConfig(): AuthConfig {
        // A missing auth config, a missing redirect config or a null value each yields an empty
        // string here, never null.
        val privacyPolicy = configCache.authenticationConfig?.redirectConfig?.privacyPolicy.orEmpty()
        val termsOfUse = configCache.authenticationConfig?.redirectConfig?.termsOfUse.orEmpty()

        return AuthConfig(privacyPolicy, termsOfUse)
    }
}
