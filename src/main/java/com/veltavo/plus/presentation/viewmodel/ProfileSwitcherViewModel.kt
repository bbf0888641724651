/*
 * Drives a profile switcher: it loads the profiles together with the active id, then either shows
 * the list or signals a dismiss. On selection, it either asks for a PIN or switches profile
 * directly. Screen state lives in profileState, which is seeded with a default ManageProfileState
 * in init. One-shot outcomes go through the profileEvents stream. All work runs in viewModelScope
 * on the main dispatcher, because every result is written straight into LiveData.
 */
package com.veltavo.plus.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.newCommons.DeviceUtils2
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.common.profile.domain.usecases.ActiveProfileIdUseCase
import com.veltavo.plus.common.profile.domain.usecases.ProfileListUseCase
import com.veltavo.plus.common.profile.domain.usecases.UpdateProfileUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.ManageProfileState
import com.veltavo.plus.presentation.models.ProfileEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class ProfileSwitcherViewModel(
    private val getUserProfilesWithPinData: ProfileListUseCase,
    private val getProfileId: ActiveProfileIdUseCase,
    private val switchProfile: UpdateProfileUseCase,
    private val dispatcherProvider: DispatcherProvider
) : DisposableViewModel() {

    /**
     * Every update copies the current value, so it must be non-null; init ensures that.
     */
    private val _profileState = MutableLiveData<ManageProfileState>()
    val profileState: LiveData<ManageProfileState>
        get() = _profileState

    /**
     * ProfileListLoaded acts as the close signal: it is sent after a switch, when the list is not
     * needed, and from emitDismissEvent.
     */
    private val events = EventLiveData<Event<ProfileEvent>>()
    val profileEvents: LiveData<Event<ProfileEvent>>
        get() = events

    init {
        _profileState.value = ManageProfileState()
    }

    fun fetchProfiles(context: Context, shouldUpdateProfilesFromNetwork: Boolean) {
        // Runs on the main dispatcher, since the state and events are LiveData values set here; any
        // failure in reading the active id or fetching is only logged, so no state or event is
        // emitted on error; a cancellation is passed on.
        viewModelScope.launch(dispatcherProvider.main()) {
            try {
                val activeProfileId = getProfileId.getActiveProfileId()
                val profiles = getUserProfilesWithPinData
                    .fetchProfiles(shouldUpdateProfilesFromNetwork)
                    .await()
                updateProfileList(context, profiles, activeProfileId, shouldUpdateProfilesFromNetwork)
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                Timber.e(throwable)
            }
        }
    }

    fun emitDismissEvent() {
        events.value = Event(ProfileEvent.ProfileListLoaded)
    }

    fun selectProfile(profile: Profile) {
        viewModelScope.launch(dispatcherProvider.main()) {
            // A locked profile asks for its PIN first; any other switches directly.
            if (profile.isLocked) {
                events.value = Event(
                    ProfileEvent.PinValidationRequired(
                        profileId = profile.id.orEmpty(),
                        profileName = profile.name.orEmpty()
                    )
                )
            } else {
                switchToProfile(profileId = profile.id.orEmpty())
            }
        }
    }

    private fun updateProfileList(
        context: Context,
        profileList: List<Profile>,
        activeProfileId: String?,
        shouldUpdateProfilesFromNetwork: Boolean
    ) {
        val editProfiles = profileList.filter { it.type == ProfileType.EDIT }
        // For example, a tablet with shouldUpdateProfilesFromNetwork false hides creation whatever
        // the profile count is.
        val hasTabletHidingProfileCreation = !DeviceUtils2.isMobile(context) && !shouldUpdateProfilesFromNetwork
        // For example, a phone with exactly one EDIT profile hides creation, while a phone with
        // two does not.
        val hasMobileHidingProfileCreation = DeviceUtils2.isMobile(context) && editProfiles.size == 1
        val shouldHideProfileCreation = hasTabletHidingProfileCreation || hasMobileHidingProfileCreation
        // This equals editProfiles.size; with 5 EDIT profiles and 1 other, only the 5 EDIT
        // profiles are shown.
        val editProfileMaxReached = profileList.count { it.type == ProfileType.EDIT } >= 5

        if (shouldHideProfileCreation) {
            // The screen is dismissed only if the active profile is one of the EDIT profiles;
            // otherwise the code falls through and the list is shown, for example on a phone whose
            // single EDIT profile is not the active one.
            if (editProfiles.any { it.id == activeProfileId }) {
                events.value = Event(ProfileEvent.ProfileListLoaded)
                return
            }
        }

        // If the state were null, copy would yield null and the list would be lost.
        _profileState.value = _profileState.value?.copy(
            profilesDataLoaded = true,
            profilesData = if (editProfileMaxReached) editProfiles else profileList
        )
    }

    private suspend fun switchToProfile(profileId: String) {
        // On success, profilesDataLoaded is cleared and the close event is sent; on failure, the
        // error is only logged, so no event reaches the screen.
        switchProfile.updateProfile(profileId, null)
            .onSuccess {
                _profileState.value = _profileState.value?.copy(profilesDataLoaded = false)
                events.value = Event(ProfileEvent.ProfileListLoaded)
            }
            .onFailure { e ->
                Timber.e(e, "Failed to switch profile to $profileId")
            }
    }
}
