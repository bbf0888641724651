/*
 * Picks the paywall text from the cached features config's paywall page assets, depending on
 * whether DeviceUtils reports a tablet.
 */
package com.veltavo.plus.domain.usecases

import android.content.Context
import com.veltavo.newCommons.DeviceUtils
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.config.domain.models.PaywallPageAssets

class PaywallTextUseCase(private val configCache: ConfigCache, private val context: Context) {

    fun getPaywallText(): String {
        return if (DeviceUtils.isTablet(context)) {
            // On a tablet the tablet text is used unless it is null or blank, in which case the
            // default text is used. Phones always get the default text, and missing assets give an
            // empty string.
            val paywallAssets = getPaywallAssets()?.textTabletRedesign
            if (!paywallAssets.isNullOrBlank()) paywallAssets
            else getPaywallAssets()?.defaultText.orEmpty()
        } else {
            getPaywallAssets()?.defaultText.orEmpty()
        }
    }

    private fun getPaywallAssets(): PaywallPageAssets? = configCache.featuresConfig?.paywallPageAssets
}
