/*
 * Builds Widevine offline license helpers from an injected HTTP data source factory and event
 * dispatcher, either sending a license token as a request header or using the factory as given.
 */
package com.veltavo.player.downloadmanager.download.infrastructure.factories.drm

import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.upstream.HttpDataSource

internal class WidevineLicenseHelperFactory(
  private val httpDataSourceFactory: HttpDataSource.Factory,
  private val eventDispatcher: DrmSessionEventListener.EventDispatcher
) : DrmHelperFactory {

    override fun createLicenseHelper(licenseToken: String, licenseUrl: String): OfflineLicenseHelper {
        return OfflineLicenseHelper.newWidevineInstance(
            licenseUrl,
            httpDataSourceFactory.setDefaultRequestProperties(mapOf(LICENSE_TOKEN_HEADER to licenseToken)),
            eventDispatcher
        )
    }

    override fun createDefaultLicenseHelper(): OfflineLicenseHelper {
        return OfflineLicenseHelper.newWidevineInstance("", httpDataSourceFactory, eventDispatcher)
    }

    private companion object {
        private const val LICENSE_TOKEN_HEADER = "PreAuthorization"
    }

}
