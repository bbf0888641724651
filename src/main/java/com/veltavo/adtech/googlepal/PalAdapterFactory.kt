/*
 * Assembles a PalAdapter from its collaborators. The same session stream and tracking use case go
 * to both the consent subscriber and the nonce request builder, so both read the same sessions and
 * use the same instance to decide on tracking. Screen size and PPID storage are built from the
 * context and preferences provider and are used only by the nonce builder.
 */
package com.veltavo.adtech.googlepal

import android.content.Context
import com.veltavo.adtech.core.models.SessionMetadata
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.services.AndroidScreenSizeProvider
import com.veltavo.adtech.core.services.PreferencesProvider
import com.veltavo.adtech.googlepal.adapter.PalAdapter
import com.veltavo.adtech.googlepal.adapter.PalConsentSubscriber
import com.veltavo.adtech.googlepal.adapter.PalNonceRequestBuilder
import com.veltavo.adtech.googlepal.adapter.SharedPrefsPpidRepository

import io.reactivex.Observable

object PalAdapterFactory {

    fun create(
        sessionMetadataObservable: Observable<SessionMetadata>,
        appContext: Context,
        sharedPreferencesStorageProvider: PreferencesProvider,
        remoteLogger: RemoteLogger?,
        userTrackingUseCase: UserTrackingUseCase,
    ): PalAdapter {

        // Constructing the subscriber subscribes to the session stream at once, so each call to
        // create adds another subscription.
        val palConsentSubscriber = PalConsentSubscriber(
            sessionMetadataObservable,
            appContext,
            userTrackingUseCase
        )

        val androidScreenSizeProvider = AndroidScreenSizeProvider(appContext)

        val sharedPrefsPpidRepository = SharedPrefsPpidRepository(
            sharedPreferencesStorageProvider
        )

        val palNonceRequestBuilder = PalNonceRequestBuilder(
            sharedPrefsPpidRepository,
            androidScreenSizeProvider,
            sessionMetadataObservable,
            userTrackingUseCase
        )

        val palAdapter = PalAdapter(
            palConsentSubscriber,
            palNonceRequestBuilder,
            remoteLogger
        )
        return palAdapter
    }
}
