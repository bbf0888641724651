/*
 * Holds the state of a profile add/edit screen. Name, ids, avatar and PIN flags are kept in plain
 * fields set by the screen, while lists and flags for the screen are published through LiveData
 * streams. Loading, creating, updating and deleting profiles run as RxJava Singles on the io
 * scheduler, are observed on the main thread and are added to the inherited disposables. Config,
 * eligibility and restriction lookups run as coroutines in viewModelScope on the main dispatcher
 * instead. Results reach the screen as one-shot ProfileEvent values on the events stream. Name
 * validation, the PIN-prompt checks and the delete rule all read the profile list stored by
 * refreshUserProfiles.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.AccountPayload
import com.veltavo.android.events.payloads.UserProfilePayload
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.EventLiveData
import com.veltavo.newCommons.event.Event
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.config.urls.domain.usecases.FetchUrlsUseCase
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.models.ProfileType
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.domain.usecases.AvatarFinder
import com.veltavo.plus.domain.usecases.CreateProfileUseCase
import com.veltavo.plus.domain.usecases.EligibilityUseCase
import com.veltavo.plus.domain.usecases.GetAuthConfigUseCase
import com.veltavo.plus.domain.usecases.ProfileCreator
import com.veltavo.plus.domain.usecases.ProfileDeleter
import com.veltavo.plus.domain.usecases.ProfileUseCase
import com.veltavo.plus.domain.usecases.ProfilesLoader
import com.veltavo.plus.domain.usecases.featureflags.AgeRestrictionEnabledUseCase
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagCheck
import com.veltavo.plus.domain.usecases.featureflags.GetChangeLanguageUseCase
import com.veltavo.plus.domain.usecases.featureflags.ProfilePinPromptEnabledUseCase
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.models.ManageProfileState
import com.veltavo.plus.presentation.models.ProfileEvent
import com.veltavo.plus.presentation.utils.InputValidator
import com.veltavo.plus.presentation.utils.ViewHelpers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber
import com.veltavo.discoveryplus.mobile.apac.R

/**
 * Analytics calls go through the same AnalyticsFacade that is passed to the base class.
 */
class ProfileEditViewModel(
    private val resourceProvider: ResourceProvider,
    private val getUserProfilesDataUseCase: ProfilesLoader,
    private val getUserProfileAvatarsUseCase: AvatarFinder,
    private val deleteUserProfileUseCase: ProfileDeleter,
    private val addUserProfileUseCase: CreateProfileUseCase,
    private val updateUserProfileUseCase: ProfileCreator,
    private val userFeature: UserFeature,
    private val analyticsService: AnalyticsFacade,
    private val ageRestrictionEnabledUseCase: AgeRestrictionEnabledUseCase,
    private val getManageProfileUrl: FetchUrlsUseCase,
    private val isPinRestrictionEnabled: FeatureFlagCheck,
    private val dispatcherProvider: DispatcherProvider,
    private val getChangeLanguageUseCase: GetChangeLanguageUseCase,
    private val authConfigUseCase: GetAuthConfigUseCase,
    private val contentRestrictionLevelUseCase: ProfileUseCase,
    private val showPrivacyPolicyTextUseCase: EligibilityUseCase,
    private val profilePinPromptEnabledUseCase: ProfilePinPromptEnabledUseCase,
    private val sessionTimerViewModel: SessionTimerViewModel
) : AnalyticsTrackingViewModel(analyticsService) {

    /**
     * avatarName holds the committed avatar id. loadSelectedAvatar sets it from a found avatar's
     * id, and creates and updates send it. avatarId holds a pending choice that wins whenever it
     * is not blank.
     */
    private var avatarName: String = ""
    private var avatarId: String = ""
    /**
     * pinRestricted is sent with a new profile only when age restriction is enabled. It also
     * decides which profile check shouldShowPinPrompt applies.
     */
    private var pinRestricted = false

    /**
     * Seeded in init so that the copy calls below have a state to copy. If the state were null,
     * the safe calls would store null instead.
     */
    private val profileState = MutableLiveData<ManageProfileState>()
    private val events = EventLiveData<Event<ProfileEvent>>()
    private val profileDataLive = EventLiveData<Profile>()
    private val privacyPolicyVisible = EventLiveData<Boolean>()
    private val ageRestrictionLive = EventLiveData<Boolean>()
    private val pinPromptShownEvents = EventLiveData<Unit>()
    private val pinEnableEvents = EventLiveData<Unit>()
    private val pinPromptDisabledEvents = EventLiveData<Unit>()
    private val changeLanguageEnabled = EventLiveData<Boolean>()
    private val pinDisableEvents = EventLiveData<Unit>()
    private val pinNotEnabledEvents = EventLiveData<Unit>()
    private val languageCode = EventLiveData<String>()
    private var profileName: String = ""
    private var profileId: String = ""
    /**
     * Set only in refreshUserProfiles, where it is copied from showDeleteButton, so isPinRequired
     * follows the canDeleteProfiles rule.
     */
    private var hasExistingPin: Boolean = false
    /**
     * Starts false and is only ever set to true in this class, never reset.
     */
    private var currentProfileFound = false
    /**
     * Set only by a successful updateProfile and read only by trackProfileUpdate.
     */
    private var currentProfile: Profile? = null

    init {
        profileState.value = ManageProfileState()
    }

    fun emitManageProfileUrl() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // The emitted LaunchPrivacyPolicy event carries the config's privacyPolicy value.
            val config = authConfigUseCase.getAuthConfig()
            events.setValue(Event(ProfileEvent.LaunchPrivacyPolicy(config.privacyPolicy)))
        }
    }

    fun stopSessionTimer() {
        sessionTimerViewModel.cancelTimers()
    }

    fun resetProfileState() {
        // Only the screen state and avatarName are reset. profileName, profileId, avatarId and the
        // PIN flags keep their values.
        profileState.value = ManageProfileState()
        avatarName = ""
    }

    fun setAvatarName(name: String) {
        avatarName = name
    }

    fun emitPinPromptToggle(newPinState: Boolean) {
        // true fires pinPromptShownEvents and false fires pinPromptDisabledEvents.
        if (newPinState) {
            pinPromptShownEvents.call()
        } else {
            pinPromptDisabledEvents.call()
        }
    }

    fun createProfile() {
        // The current profiles are fetched first, so the limit check sees the server list rather
        // than the cached screen state.
        getUserProfilesDataUseCase.getProfiles()
            .flatMap { profiles ->
                // no further profile can be added once all five slots hold editable profiles
                if (profiles.size == 5 && profiles.all { it.type == ProfileType.EDIT }) {
                    // For example, five profiles all of type EDIT fail with LimitReachedException.
                    // Four EDIT profiles, or five with one of another type, go on to create.
                    Single.error(LimitReachedException)
                } else {
                    // The restriction flag is sent only when age restriction is enabled; otherwise
                    // null is passed.
                    addUserProfileUseCase.createProfile(
                        profileName,
                        avatarName,
                        if (ageRestrictionEnabledUseCase.isEnabled()) pinRestricted else null
                    )
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newProfile ->
                run {
                    // The event pairs the new profile's id from the result with the profileName
                    // that was entered.
                    analyticsService.triggerAccountEvent(
                        AccountPayload.ActionType.CREATE,
                        AccountPayload.CategoryType.PROFILE,
                        userFeature.getUserId(),
                        newProfile.id,
                        profileName
                    )
                }
                events.setValue(Event(ProfileEvent.ProfileEditStarted))
                // Both avatar fields are cleared after a successful create so that the next add
                // does not carry over the avatar.
                avatarId = ""

                avatarName = ""
            }, { error ->
                if (error is LimitReachedException) {
                    // LimitReachedException emits ProfilePinCleared and any other error emits
                    // ProfileNameSaved. Both cases are logged.
                    events.setValue(Event(ProfileEvent.ProfilePinCleared))
                } else {
                    events.setValue(Event(ProfileEvent.ProfileNameSaved))
                }
                Timber.e(error)
            })
            .addTo(disposables)
    }

    // object for checking the limit reached exception when users tries to add more than 5 profiles
    object LimitReachedException : Exception("limit reached")

    /**
     * setProfileName and setProfileNameInput write the same field.
     */
    fun setProfileName(name: String) {
        this.profileName = name
    }

    fun isPinRequired(isKidsProfile: Boolean): Boolean {
        // Returns true only for a kids profile when hasExistingPin is set.
        return isKidsProfile && hasExistingPin
    }

    fun getProfileId(): String {
        return profileId
    }

    fun getProfileName(): String {
        return profileName
    }

    fun refreshUserProfiles() {
        getUserProfilesDataUseCase.getProfiles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs before the state update and matches against profileId as it stands at that
                // moment.
                checkCurrentProfileMarked(it)
                // copy keeps the avatars and avatar fields from the previous state.
                val newState = profileState.value?.copy(
                    profilesDataLoaded = true,
                    profilesData = it,
                    showDeleteButton = canDeleteProfiles(it)
                )
                hasExistingPin = newState?.showDeleteButton ?: false
                profileState.value = newState
            }, {
                // On failure ProfileCreated is emitted and the state is left unchanged.
                events.setValue(Event(ProfileEvent.ProfileCreated))
                Timber.e(it)
            })
            .addTo(disposables)
    }

    fun setProfileNameInput(value: String) {
        profileName = value
    }

    fun getAgeRestrictionLive(): LiveData<Boolean> {
        return ageRestrictionLive
    }

    fun getPinPromptShownEvents(): LiveData<Unit> {
        return pinPromptShownEvents
    }

    fun getPinEnableEvents(): LiveData<Unit> {
        return pinEnableEvents
    }

    fun getChangeLanguageEnabled(): EventLiveData<Boolean> {
        return changeLanguageEnabled
    }

    fun getPrivacyPolicyVisibility(): LiveData<Boolean> {
        return privacyPolicyVisible
    }

    fun getPinDisableEvents(): LiveData<Unit> {
        return pinDisableEvents
    }

    fun getProfileState(): LiveData<ManageProfileState> {
        return profileState
    }

    fun getEventsLiveData(): LiveData<Event<ProfileEvent>> {
        return events
    }

    fun getPinPromptDisabledEvents(): LiveData<Unit> {
        return pinPromptDisabledEvents
    }

    fun getPinNotEnabledEvents(): LiveData<Unit> {
        return pinNotEnabledEvents
    }

    fun getProfileDataLive(): EventLiveData<Profile> {
        return profileDataLive
    }

    fun getLanguageCode(): LiveData<String> {
        return languageCode
    }

    fun getAvatarName(): String {
        return avatarName
    }

    fun setAvatarId(id: String) {
        avatarId = id
    }

    fun updateProfileFields(
        newProfileId: String,
        newProfileName: String,
        newAvatarName: String,
        pinPromptEnabled: Boolean,
        privacyPolicyEnabled: Boolean
    ) {
        // The exact string VALUE_NOT_SET leaves the matching field untouched, so a caller can
        // change only some of the fields.
        if (newProfileId != "VALUE_NOT_SET") {
            profileId = newProfileId
        }
        if (newProfileName != "VALUE_NOT_SET") {
            profileName = newProfileName
        }
        if (newAvatarName != "VALUE_NOT_SET") {
            avatarName = newAvatarName
        }
        // Both PIN streams fire on every call. privacyPolicyEnabled is passed through as the new
        // PIN state.
        emitPinPromptToggle(pinPromptEnabled)
        emitPinPromptState(privacyPolicyEnabled)
    }

    fun validateProfileName(name: String) {
        // Checks run in order and only the first failure is emitted: blank, then taken by another
        // profile, then InputValidator. For example, "   " gets the required-field error even
        // though later checks would also fail it.
        when {
            name.isBlank() -> {
                events.setValue(
                    Event(
                        ProfileEvent.ProfileNameError(
                            resourceProvider.getString(
                                R.string.form_error_required_field
                            )
                        )
                    )
                )
            }
            // Matching is exact and case-sensitive and skips the profile with profileId. With no
            // list loaded, no name counts as taken.
            isProfileNameTaken(name) -> {
                events.setValue(
                    Event(
                        ProfileEvent.ProfileNameError(
                            resourceProvider.getString(
                                R.string.profile_name_not_unique_error
                            )
                        )))
            }
            !InputValidator.isValidProfileName(name) -> {
                events.setValue(
                    Event(
                        ProfileEvent.ProfileNameError(
                            resourceProvider.getString(
                                R.string.profile_name_error
                            )
                        )
                    )
                )
            }
            else -> {
                events.setValue(Event(ProfileEvent.ProfileNameValidated(true)))
            }
        }
    }

    fun isCurrentProfileMarked(): Boolean {
        return currentProfileFound
    }

    fun checkCurrentProfileMarked(profiles: List<Profile>) {
        // A profile matches only when it has profileId and is current. The flag is never cleared,
        // so a later list without a match keeps an earlier true.
        profiles.forEach {
            if (it.id == profileId && it.isCurrentProfile) {
                currentProfileFound = true
            }
        }
    }

    fun shouldShowPinPrompt(): Boolean {
        // && binds tighter than ||, so the condition is the prompt flag and either (restricted
        // profile and pinRestricted) or (not pinRestricted and a default profile). For example,
        // with the prompt flag on, pinRestricted false and a default profile loaded, the result is
        // true.
        return isPinPromptEnabled() && (hasRestrictedProfile() && pinRestricted ||
            (!pinRestricted && hasDefaultProfile()))
    }

    fun clearAvatarId() {
        avatarId = ""
    }

    fun canDeleteProfiles(profiles: List<Profile>): Boolean {
        var haveDefaultProfile = false
        // find returns null when no profile is current, and the default check is then false.
        if (ageRestrictionEnabledUseCase.isEnabled()) {
            haveDefaultProfile = profiles.find { it.isCurrentProfile }?.isDefault == true
        }
        // Deleting is blocked when the current profile is default under age restriction, or when
        // exactly one profile is of type EDIT. For example, two EDIT profiles with age restriction
        // off give true.
        return !(haveDefaultProfile || profiles.filter { it.type == ProfileType.EDIT }.size == 1)
    }

    fun deleteProfile() {
        // The analytics event on success uses profileId and profileName as they are when it fires.
        deleteUserProfileUseCase.deleteProfile(profileId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                run {
                    analyticsService.triggerAccountEvent(
                        AccountPayload.ActionType.DELETE,
                        AccountPayload.CategoryType.PROFILE,
                        userFeature.getUserId(),
                        profileId,
                        profileName
                    )
                }

                // Success emits ProfileDeleteRequested and failure emits ProfileDeleted.
                events.setValue(Event(ProfileEvent.ProfileDeleteRequested))
            }, { error ->
                Timber.e(error)
                events.setValue(Event(ProfileEvent.ProfileDeleted))
            })
            .addTo(disposables)
    }

    fun loadPrivacyPolicyVisibility() {
        viewModelScope.launch(dispatcherProvider.main()) {
            showPrivacyPolicyTextUseCase.checkEligibility()
                .onSuccess { privacyPolicyVisible.setValue(it) }
                .onFailure { privacyPolicyVisible.setValue(false) }
        }
    }

    // a chosen but not yet committed avatar id takes precedence over the current avatar
    fun commitSelectedAvatar() {
        // For example, with avatarId "a7" and avatarName "a1", avatarName becomes "a7". A blank
        // avatarId keeps "a1". avatarId is then cleared either way.
        avatarName = avatarId.takeUnless { it.isBlank() } ?: avatarName
        clearAvatarId()
    }

    fun setLanguage(language: String) {
        // postValue can be called from any thread. The published value is the localized language
        // name, not the code.
        languageCode.postValue(ViewHelpers.getLocalizedLanguageName(language))
    }

    fun refreshAgeRestriction() {
        ageRestrictionLive.setValue(ageRestrictionEnabledUseCase.isEnabled())
        // Re-applying the current flag reloads the content restriction level when it is true.
        setPinRestricted(pinRestricted)
    }

    fun updateProfile() {
        // Sends the current profileId, profileName and avatarName to the injected ProfileCreator.
        updateUserProfileUseCase.createProfile(
            profileId, profileName, avatarName
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currentProfile = it
                // The result is kept for trackProfileUpdate and ProfileCancelled is emitted.
                // Failure emits ProfileSelected.
                events.setValue(Event(ProfileEvent.ProfileCancelled))
            }, { exception ->
                Timber.e(exception)
                events.setValue(Event(ProfileEvent.ProfileSelected))
            })
            .addTo(disposables)
    }

    fun loadSelectedAvatar() {
        // Uses the same precedence as commitSelectedAvatar but leaves avatarId in place.
        val selectedAvatarId = avatarId.takeUnless { it.isBlank() } ?: avatarName
        getUserProfileAvatarsUseCase.findAvatar(selectedAvatarId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ avatar ->
                avatar?.id?.let { setAvatarName(it) }
                // A found avatar's id becomes avatarName. A null avatar keeps avatarName and gives
                // an empty image URL. avatarDataLoaded is set on every outcome, including errors.
                profileState.value = profileState.value?.copy(
                    avatarDataLoaded = true,
                    avatarImageUrl = avatar?.imageUrl ?: ""
                )
            }, {
                Timber.e(it)
                profileState.value = profileState.value?.copy(avatarDataLoaded = true, avatarImageUrl = "")
            })
            .addTo(disposables)
    }

    fun loadAvatars() {
        getUserProfileAvatarsUseCase.getAvatars()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ avatars ->
                profileState.value = profileState.value?.copy(avatars = avatars)
            }, {
                Timber.e(it)
                // On failure AvatarsRetrieveError is emitted and the avatars in the state stay as
                // they were.
                events.setValue(Event(ProfileEvent.AvatarsRetrieveError))
            })
            .addTo(disposables)
    }

    fun trackProfileUpdate() {
        // Pairs avatarName with the updated profile's id and profileName with its name. Each pair
        // is added only if that field is present. Before any update the list is empty, but the
        // event is still sent.
        val settings = ArrayList<UserProfilePayload.Profile.ProfileSetting>()
        currentProfile?.id?.let {
            settings.add(UserProfilePayload.Profile.ProfileSetting(getAvatarName(), it))
        }
        currentProfile?.name?.let {
            settings.add(UserProfilePayload.Profile.ProfileSetting(getProfileName(), it))
        }
        run {
            analyticsService.triggerProfileSettingsEvent(settings, UserProfilePayloadBase.ActionType.UPDATE)
        }
    }

    fun hasDefaultProfile(): Boolean {
        // isDefault == true treats a null isDefault as not default. No loaded list gives false.
        return profileState.value?.profilesData?.any { it.isDefault == true } ?: false
    }

    fun hasRestrictedProfile(): Boolean {
        // A profile counts only when both isDefault and pinProtected are exactly false; null
        // values do not match.
        return profileState.value?.profilesData?.any { it.isDefault == false && it.pinProtected == false } ?: false
    }

    fun refreshPrivacyPolicy() {
        // Publishes the change-language flag to changeLanguageEnabled.
        changeLanguageEnabled.setValue(getChangeLanguageUseCase.isEnabled())
    }

    fun isPinRestricted(): Boolean {
        return pinRestricted
    }

    fun isProfileNameTaken(name: String): Boolean {
        val profiles = profileState.value?.profilesData ?: return false
        return profiles.any { it.id != profileId && name == it.name }
    }

    fun isPinPromptEnabled(): Boolean {
        return profilePinPromptEnabledUseCase.isEnabled()
    }

    fun loadProfileSettings() {
        viewModelScope.launch(dispatcherProvider.main()) {
            // Uses profileId at call time. A failure is only logged and emits no event.
            getManageProfileUrl(getProfileId())
                .onSuccess { url ->
                    events.setValue(Event(ProfileEvent.LaunchManageProfile(url)))
                }
                .onFailure {
                    Timber.e(it)
                }
        }
    }

    fun setPinRestricted(pinRestricted: Boolean) {
        // The field is stored at once. The lookup runs only for true, so setting false emits
        // nothing.
        this.pinRestricted = pinRestricted
        if (pinRestricted) {
            viewModelScope.launch(dispatcherProvider.main()) {
                contentRestrictionLevelUseCase.loadProfile()
                    .onSuccess { businessProfile ->
                        val contentRestrictionLevel =
                            businessProfile.description?.replace("[", "")?.replace("]", "") ?: ""
                        val restrictionLevelValue = businessProfile.name
                        events.setValue(
                            Event(
                                ProfileEvent.ContentRestrictionLevelRetrieved(
                                    contentRestrictionLevel,
                                    restrictionLevelValue
                                )
                            )
                        )
                    }
                    .onFailure {
                        // A failed lookup emits ProfileDismissed.
                        events.setValue(Event(ProfileEvent.ProfileDismissed))
                    }
            }
        }
    }

    fun applyUserLanguage(profileData: Profile) {
        userFeature.getUserLanguage().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ langCode ->
                if (profileData.isCurrentProfile) {
                    profileDataLive.setValue(
                        profileData.copy(
                            languages = listOf(
                                langCode
                            )
                        )
                    )
                } else {
                    profileDataLive.setValue(profileData)
                }
            }, {
                Timber.d("could not get default language")
                profileDataLive.setValue(profileData)
            }).addTo(disposables)
    }

    fun emitPinPromptState(newPinState: Boolean) {
        // The PIN feature flag is checked first. When it is off, neither the enable nor the
        // disable stream fires, whatever newPinState is.
        if (!isPinRestrictionEnabled()) {
            pinNotEnabledEvents.call()
        } else if (newPinState) {
            pinEnableEvents.call()
        } else {
            pinDisableEvents.call()
        }
    }
}
