/*
 * This is the public entry point that wires Permutive only for the UK site. It builds one adapter
 * and a user-tracking bridge around that same adapter, then exposes both through
 * PermutiveDependencies. Every other site gets null.
 */
package com.veltavo.adtech.permutive

import android.content.Context
import com.veltavo.adtech.common.models.SiteId
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.permutive.module.PermutiveModule
import com.veltavo.adtech.permutive.module.UserTrackingModule

public fun create(
    config: PermutiveConfig,
    siteId: SiteId,
    appContext: Context,
    measurementUserTrackingUseCase: UserTrackingUseCase,
): PermutiveDependencies? {
    // Any site other than UK gets no Permutive wiring at all, so callers must handle the null
    // result.
    if (siteId != SiteId.UK) return null

    val adapter = createModule(config, appContext)
    val userTrackingBridge =
        createUserTrackingBridge(measurementUserTrackingUseCase, adapter)

    // Both getters hand back the instances captured above on every call, so segment reads and the
    // bridge always share one adapter.
    return object : PermutiveDependencies {
        override fun getSegmentSource(): PermutiveModule = adapter
        override fun getAdModule(): UserTrackingModule.UserTrackingBridge = userTrackingBridge
    }
}
