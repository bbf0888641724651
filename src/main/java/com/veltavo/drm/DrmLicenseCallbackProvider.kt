package com.veltavo.drm

import discovery.koin.core.qualifier.Qualifier
import discovery.koin.core.scope.Scope

/**
 * Lazily resolves a DrmLicenseCallback from the scope on each invoke, so no instance is cached
 * here.
 */
class DrmLicenseCallbackProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameter: (() -> discovery.koin.core.parameter.a)?
) : () -> Any? {
    override fun invoke(): Any? =
        scope.g<DrmLicenseCallback>(DrmLicenseCallback::class, qualifier, parameter)
}
