/*
 * Lazily resolves the DrmLicenseCallback from the stored scope, qualifier and parameter supplier
 * on every invoke, typed as Any? for the caller to cast.
 */
package com.veltavo.drm

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DrmLicenseCallbackProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameter: (() -> org.koin.core.parameter.ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? =
        scope.get<DrmLicenseCallback>(DrmLicenseCallback::class, qualifier, parameter)
}
