/*
 * Reports whether the extended missing-entitlement dialog is enabled for the given app version in
 * the cached features config; a missing features or dialog config yields false.
 */
package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCache

class ExtendedEntitlementDialogUseCase (
    private val configCache: ConfigCache,
    private val appVersion: String
) {

    fun shouldShowDialog(): Boolean {
        val dialogConfig = configCache.getFeaturesConfig()?.extendedMissingEntitlementDialog
        return dialogConfig?.isEnabledForAppVersion(appVersion) ?: false
    }
}
