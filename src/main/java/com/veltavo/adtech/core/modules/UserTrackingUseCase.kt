package com.veltavo.adtech.core.modules

import com.veltavo.adtech.common.models.Platform
import com.veltavo.adtech.common.models.SiteId
import com.veltavo.adtech.core.models.SessionMetadata

/**
 * Decides whether the user may be tracked for advertising on this platform and site: never when the
 * device limits ad tracking; where the site requires consent, only with the user's consent.
 */
class UserTrackingUseCase(val platform: Platform, val siteId: SiteId) {

    fun isTrackingAllowed(session: SessionMetadata): Boolean {
        val privacy = session.privacySettings
        if (privacy.isAdTrackingLimited) return false
        return !siteId.requiresConsent || privacy.hasTrackingConsent
    }
}
