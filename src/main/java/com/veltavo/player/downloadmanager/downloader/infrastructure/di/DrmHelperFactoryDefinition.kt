/*
 * Provides the DrmHelperFactory as a WidevineLicenseHelperFactory that uses the scope's HTTP data
 * source factory.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.factories.drm.DrmHelperFactory
import com.veltavo.player.downloadmanager.download.infrastructure.factories.drm.WidevineLicenseHelperFactory
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.upstream.HttpDataSource
import org.koin.core.scope.Scope

object DrmHelperFactoryDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, DrmHelperFactory> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DrmHelperFactory =
        WidevineLicenseHelperFactory(
            scope.get<HttpDataSource.Factory>(),
            DrmSessionEventListener.EventDispatcher()
        )
}
