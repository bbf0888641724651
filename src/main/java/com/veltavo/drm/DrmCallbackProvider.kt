package com.veltavo.drm

import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import discovery.koin.core.qualifier.Qualifier
import discovery.koin.core.scope.Scope

/**
 * Lazily resolves an HttpMediaDrmCallback from the scope on each invoke, passing the stored
 * qualifier and parameters through.
 */
class DrmCallbackProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameter: (() -> discovery.koin.core.parameter.a)?
) : () -> Any? {
    override fun invoke(): Any? =
        scope.g<HttpMediaDrmCallback>(HttpMediaDrmCallback::class, qualifier, parameter)
}
