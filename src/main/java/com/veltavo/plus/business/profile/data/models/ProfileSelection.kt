package com.veltavo.plus.business.profile.data.models

/**
 * What ProfileApi.getActiveProfileFlow emits: one selected profile or the whole list. Its callers
 * name the two cases differently (DownloaderRepository: Single/Multiple; ProfileRepository:
 * Selected/Profiles), so Selected and Profiles are the kinds of Single and Multiple.
 */
sealed class ProfileSelection {
    open class Single(val profile: Profile) : ProfileSelection()
    open class Multiple(val profiles: List<Profile>) : ProfileSelection()
    class Selected(profile: Profile) : Single(profile)
    class Profiles(profiles: List<Profile>) : Multiple(profiles)
}
