/*
 * Keeps a PAL NonceLoader in step with the session stream. Each emitted session has its privacy
 * settings converted to consent settings, then work is posted to the main looper. That work either
 * creates a new loader or clears the held one, depending on whether tracking is allowed.
 */
package com.veltavo.adtech.googlepal.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.veltavo.adtech.core.models.SessionMetadata
import com.veltavo.adtech.core.modules.UserTrackingUseCase
import com.google.ads.interactivemedia.pal.ConsentSettings
import com.google.ads.interactivemedia.pal.NonceLoader

import io.reactivex.Observable

class PalConsentSubscriber(
    private val sessionMetadataObservable: Observable<SessionMetadata>,
    appContext: Context,
    userTrackingUseCase: UserTrackingUseCase
) {
    /**
     * Null until a session that allows tracking has been handled, and replaced by a fresh loader
     * on each such session rather than reused.
     */
    internal var palInstance: NonceLoader? = null

    init {
        sessionMetadataObservable.subscribe { onSessionChanged(userTrackingUseCase, appContext, it) }
    }

    private fun onSessionChanged(
        userTrackingUseCase: UserTrackingUseCase,
        appContext: Context,
        sessionMetadata: SessionMetadata
    ) {
        // The conversion runs on the emitting thread before either branch, even when tracking is
        // denied and the settings go unused.
        val palSettings = sessionMetadata.privacySettings.toPalSettings()
        if (userTrackingUseCase.isTrackingAllowed(sessionMetadata)) {
            // The PAL instance is created on the main looper; the null assignment below is posted
            // to the same looper so both run in order.
            Handler(Looper.getMainLooper()).post {
                initPal(appContext, palSettings)
            }
        } else {
            Handler(Looper.getMainLooper()).post {
                palInstance = null
            }
        }
    }

    private fun initPal(
        appContext: Context,
        palSettings: ConsentSettings
    ) {
        palInstance = NonceLoader(appContext, palSettings)
    }
}
