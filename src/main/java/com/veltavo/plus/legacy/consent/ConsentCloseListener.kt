package com.veltavo.plus.legacy.consent

import com.lansano.otpublishers.headless.Public.OTEventListener

/** Runs its action when the consent SDK's screens are all closed. */
class ConsentCloseListener : OTEventListener() {
    private var action: (() -> Unit)? = null

    val onClosed: (() -> Unit)? get() = action

    fun setOnClosed(onClosed: () -> Unit) {
        action = onClosed
    }

    override fun allSDKViewsDismissed(interactionType: String?) {
        action?.invoke()
    }
}
