/*
 * Wraps the adapter, seen only through PalAdapterContract, and the tracking use case in a
 * PalModule.Factory, keeping that construction internal.
 */
package com.veltavo.adtech.googlepal

import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.googlepal.adapter.PalAdapterContract
import com.veltavo.adtech.googlepal.module.PalModule

internal object PalModuleFactory {

    internal fun create(
        palAdapter: PalAdapterContract,
        userTrackingUseCase: UserTrackingUseCase
    ): PalModule.Factory = PalModule.Factory(palAdapter, userTrackingUseCase)
}
