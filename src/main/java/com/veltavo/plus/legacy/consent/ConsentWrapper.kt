/*
 * Wraps the headless consent SDK. At construction it enables SDK logging and registers one close
 * listener that forwards each close to ConsentListenerRegistry.notifyAndClear. getConsentStatuses
 * reads the current status of every ConsentGroup.
 */
package com.veltavo.plus.legacy.consent

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class ConsentWrapper(
    private val oneTrustSdk: OTPublishersHeadlessSDK,
    private val onClosedListeners: ConsentListenerRegistry,
) {
    private val closeListener = ConsentCloseListener()

    init {
        // SDK log level 2
        OTPublishersHeadlessSDK.enableOTSDKLog(2)
        closeListener.setOnClosed {
            onClosedListeners.notifyAndClear()
        }
        oneTrustSdk.addEventListener(closeListener)
    }

    fun getConsentStatuses(): List<ConsentStatus> {
        return ConsentGroup.values().map { group ->
            val status = oneTrustSdk.getConsentStatusForGroupId(group.id)
            // The value is null when the SDK status matches no ConsentValue.
            ConsentStatus(group, ConsentValue.values().find { it.value == status })
        }
    }
}
