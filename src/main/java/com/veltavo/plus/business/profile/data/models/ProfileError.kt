package com.veltavo.plus.business.profile.data.models

/** Failures of the profile data layer, returned inside Result or thrown from its flows. */
sealed class ProfileError : Exception() {
    object Network : ProfileError()
    object NoProfiles : ProfileError()
    object NoCurrentProfile : ProfileError()
    object NoSelectedProfile : ProfileError()
    class Unknown(override val cause: Throwable? = null) : ProfileError()
}
