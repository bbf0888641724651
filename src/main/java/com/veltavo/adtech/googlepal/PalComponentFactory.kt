/*
 * Creates the tracking use case from platform and site. It then builds the adapter through
 * PalAdapterFactory and the module factory from that adapter, and returns both as one
 * PalComponent.
 */
package com.veltavo.adtech.googlepal

import android.content.Context
import com.veltavo.adtech.common.models.Platform
import com.veltavo.adtech.common.models.SiteId
import com.veltavo.adtech.core.models.SessionMetadata
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.services.PreferencesProvider
import com.veltavo.adtech.googlepal.adapter.PalAdapter
import com.veltavo.adtech.googlepal.module.PalModule

import io.reactivex.Observable

object PalComponentFactory {

    fun create(
        platform: Platform,
        siteId: SiteId,
        appContext: Context,
        sessionMetadataObservable: Observable<SessionMetadata>,
        sharedPreferencesStorageProvider: PreferencesProvider,
        remoteLogger: RemoteLogger?,
    ): PalComponent {
        // This single instance is shared by the adapter and the module, so both judge tracking
        // with the same use case built from this platform and site.
        val userTrackingUseCase = UserTrackingUseCase(platform, siteId)
        val palAdapter = PalAdapterFactory.create(
            sessionMetadataObservable,
            appContext,
            sharedPreferencesStorageProvider,
            remoteLogger,
            userTrackingUseCase
        )
        val palModule = PalModuleFactory.create(palAdapter, userTrackingUseCase)

        // The anonymous component only holds the objects already built above, so reading adModule
        // or adapter constructs nothing new.
        return object : PalComponent {
            override val adModule: PalModule.Factory = palModule
            override val adapter: PalAdapter = palAdapter
        }
    }
}
