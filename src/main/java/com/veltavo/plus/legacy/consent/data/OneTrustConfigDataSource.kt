package com.veltavo.plus.legacy.consent.data

import arrow.core.Option
import com.veltavo.plus.config.domain.models.OneTrustData

/**
 * The OneTrust (consent) part of the app config, read by the splash, the about menu and the items
 * screens.
 */
interface OneTrustConfigDataSource {
    fun isEnabled(): Boolean

    /** The same switch under the name the items screen calls it by. */
    fun isOneTrustEnabled(): Boolean = isEnabled()

    fun getConfig(): Option<OneTrustData>

    /** The same payload under the name the items screen calls it by. */
    fun getOneTrustData(): Option<OneTrustData> = getConfig()

    /** True when the consent screen can be shown: the config switches OneTrust on and carries its data. */
    fun isConsentReady(): Boolean
}
