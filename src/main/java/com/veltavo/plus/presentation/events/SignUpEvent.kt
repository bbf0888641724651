/*
 * Closed set of sign-up flow events; four cases carry a channel or an optional content identifier,
 * and the rest are singleton objects.
 */
package com.veltavo.plus.presentation.events

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.gi.common.ContentIdentifier

sealed class SignUpEvent {
    object Start : SignUpEvent()
    data class ShowPlayerContainerView(val channel: Channel) : SignUpEvent()
    /**
     * giAsset defaults to null, unlike GiAssetSelected, where it must be passed even though it may
     * be null.
     */
    data class ShowSignUpView(val giAsset: ContentIdentifier? = null) : SignUpEvent()
    object Cancel : SignUpEvent()
    object PlansRequested : SignUpEvent()
    object SignUpRequested : SignUpEvent()
    data class GiAssetSelected(val giAsset: ContentIdentifier?) : SignUpEvent()
    data class ChannelSelected(val channel: Channel) : SignUpEvent()
}
