package com.veltavo.luna.domain.usecases.featureFlags

/** The backend's feature flags, as the feature-flags feature hands them on (no member is called yet). */
interface GetFeatureFlagsUseCase
