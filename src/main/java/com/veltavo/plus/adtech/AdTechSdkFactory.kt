package com.veltavo.plus.adtech

import android.content.Context
import com.veltavo.adtech.common.models.Platform
import com.veltavo.adtech.integrations.luna.AdTechSdk
import com.veltavo.adtech.integrations.luna.SessionMetadata
import com.veltavo.plus.common.config.data.cache.ConfigCache
import kotlinx.coroutines.flow.StateFlow

/**
 * Builds the app's ad-tech integration for the market of the SDK's locale; the session metadata
 * comes from the ad-tech state store. The config carries no ad-module settings yet, so Permutive
 * (which needs its workspace config) is not built; PAL is.
 */
class AdTechSdkFactory {

    fun create(
        context: Context,
        configCache: ConfigCache,
        locale: String,
        sessionMetadata: StateFlow<SessionMetadata>,
    ): AdTechSdk = AdTechSdk(
        appContext = context.applicationContext,
        siteId = AdTechSdk.siteOf(locale),
        platform = Platform.ANDROID_MOBILE,
        sessionMetadata = sessionMetadata,
    )
}
