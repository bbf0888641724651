package com.veltavo.plus.legacy.consent.data

import arrow.core.Option
import arrow.core.toOption
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.OneTrustData

/**
 * The OneTrust feature of the config the app last saved: on when the config switches it on, its
 * payload the consent data. The consent screen is ready to show when the feature is on and carries
 * its payload.
 */
internal class OneTrustConfigDataSourceImpl(
    private val configCache: ConfigCache2,
) : OneTrustConfigDataSource {
    private val feature get() = configCache.getFeaturesConfig()?.oneTrustFeature

    override fun isEnabled(): Boolean = feature?.enabled == true

    override fun getConfig(): Option<OneTrustData> = feature?.payload.toOption()

    override fun isConsentReady(): Boolean = isEnabled() && getConfig().isSome()
}
