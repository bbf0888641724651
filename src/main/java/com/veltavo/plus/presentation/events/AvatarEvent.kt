/*
 * Closed set of avatar events; only AvatarLoaded carries data, its URL, so a when expression over
 * them can be exhaustive.
 */
package com.veltavo.plus.presentation.events

sealed class AvatarEvent {
    object StartedEvent : AvatarEvent()
    object NewUserSubtitleEvent : AvatarEvent()
    object ExistingUserSubtitleEvent : AvatarEvent()
    object ProfileImageHideEvent : AvatarEvent()
    data class AvatarLoaded(val avatarUrl: String) : AvatarEvent()
}
