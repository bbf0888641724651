/*
 * Exposes GetFeatureFlagsUseCase by delegation and initializes itself with a Unit config when
 * constructed.
 */
package com.veltavo.luna.features

import com.veltavo.luna.domain.usecases.featureFlags.GetFeatureFlagsUseCase

internal class FeatureFlagsFeature(
    getFeatureFlagsUseCase: GetFeatureFlagsUseCase
) : BaseFeature<Unit>(), GetFeatureFlagsUseCase by getFeatureFlagsUseCase {
    init {
        initialize(Unit)
    }
}
