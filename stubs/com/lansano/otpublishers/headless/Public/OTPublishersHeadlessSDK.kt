/*
 * Stand-in for the OneTrust consent SDK (com.lansano.otpublishers, not served): it keeps the
 * user's consent per consent group (purpose) id in memory and answers the SDK's status values
 * (1 given, 0 not given, -1 not collected yet). No consent banner or preference center is shown,
 * so nothing is collected until a caller records a choice with updatePurposeConsent.
 */
package com.lansano.otpublishers.headless.Public

import android.content.Context

class OTPublishersHeadlessSDK(context: Context) {
    private val consents = mutableMapOf<String, Int>()
    private val listeners = mutableListOf<OTEventListener>()

    /** The consent status of [groupId]: 1 given, 0 not given, -1 not collected. */
    fun getConsentStatusForGroupId(groupId: String): Int = consents[groupId] ?: -1

    /** Records the user's choice for [groupId], as the SDK's own consent screens do. */
    fun updatePurposeConsent(groupId: String, consent: Boolean) {
        consents[groupId] = if (consent) 1 else 0
    }

    /** Adds a listener for the SDK's consent screens (none are shown here). */
    fun addEventListener(listener: OTEventListener) {
        listeners += listener
    }

    companion object {
        /** Sets the SDK's log level (the stand-in logs nothing). */
        @JvmStatic
        fun enableOTSDKLog(level: Int) = Unit
    }
}
