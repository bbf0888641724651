/*
 * Models one-off profile events as a sealed hierarchy: singleton objects signal that something
 * happened, while data classes carry the values a handler needs, such as ids, names, URLs or a
 * validation result.
 */
package com.veltavo.plus.presentation.models

sealed class ProfileEvent{
    object ProfileCreated : ProfileEvent()
    object ProfileDeleted : ProfileEvent()
    object ProfileSelected : ProfileEvent()
    object ProfileEditStarted : ProfileEvent()
    object ProfileNameSaved : ProfileEvent()
    object ProfilePinCleared : ProfileEvent()
    object ProfileSaveRequested : ProfileEvent()
    object ProfileDeleteRequested : ProfileEvent()
    object ProfileListLoaded : ProfileEvent()
    /**
     * Pairs the id and the display name of the profile the event refers to.
     */
    data class PinValidationRequired(
        val profileId: String,
        val profileName: String
    ) : ProfileEvent()
    /**
     * A Boolean outcome with no message; ProfileNameError is the variant that carries error text.
     */
    data class ProfileNameValidated(val valid: Boolean) : ProfileEvent()
    data class ProfileNameError(val error: String) : ProfileEvent()
    object ProfileCancelled : ProfileEvent()
    data class LaunchManageProfile(val url: String): ProfileEvent()
    data class LaunchPrivacyPolicy(val url: String) : ProfileEvent()
    data class ContentRestrictionLevelRetrieved(
        val description: String,
        val name: String
    ) : ProfileEvent()
    object ProfileDismissed : ProfileEvent()
    /** The avatars could not be loaded. */
    object AvatarsRetrieveError : ProfileEvent()
}
