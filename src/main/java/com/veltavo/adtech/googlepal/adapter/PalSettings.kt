package com.veltavo.adtech.googlepal.adapter

import com.google.ads.interactivemedia.pal.ConsentSettings
import com.veltavo.adtech.core.models.PrivacySettings

/** PAL may store its identifiers only with the user's tracking consent. */
fun PrivacySettings.toPalSettings(): ConsentSettings =
    ConsentSettings.builder()
        .allowStorage(hasTrackingConsent && !isAdTrackingLimited)
        .directedForChildOrUnknownAge(isChildDirected)
        .build()
