/*
 * Builds a UserTrackingBridge holding the given Permutive module and measurement use case. It adds
 * no logic of its own, so the caller decides which instances are shared.
 */
package com.veltavo.adtech.permutive

import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.permutive.module.PermutiveModule
import com.veltavo.adtech.permutive.module.UserTrackingModule

internal fun createUserTrackingBridge(
    userTrackingUseCase: UserTrackingUseCase,
    permutiveAdapter: PermutiveModule
): UserTrackingModule.UserTrackingBridge =
    UserTrackingModule.UserTrackingBridge(
        permutiveAdapter = permutiveAdapter,
        userTrackingUseCase = userTrackingUseCase
    )
