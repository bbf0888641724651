/*
 * Defers lookup of the HttpMediaDrmCallback: each invoke resolves it from the stored scope with
 * the stored qualifier and parameter supplier, returning it as Any?.
 */
package com.veltavo.drm

import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DrmCallbackProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameter: (() -> org.koin.core.parameter.ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? =
        scope.get<HttpMediaDrmCallback>(HttpMediaDrmCallback::class, qualifier, parameter)
}
