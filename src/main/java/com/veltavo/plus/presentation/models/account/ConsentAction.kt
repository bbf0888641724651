/*
 * Models the three user responses to a consent prompt: dismiss, decline or accept.
 */
package com.veltavo.plus.presentation.models.account

sealed class ConsentAction {
    object DismissAction : ConsentAction()
    object DeclineAction : ConsentAction()
    object AcceptAction : ConsentAction()
}
