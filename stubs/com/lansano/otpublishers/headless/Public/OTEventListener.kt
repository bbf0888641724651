/*
 * Stand-in for the OneTrust consent SDK's event listener (com.lansano.otpublishers, not served):
 * told when the SDK's consent screens are all closed.
 */
package com.lansano.otpublishers.headless.Public

abstract class OTEventListener {
    /** All the SDK's consent screens were closed, after the given kind of interaction. */
    open fun allSDKViewsDismissed(interactionType: String?) = Unit
}
