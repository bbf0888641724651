/*
 * Backs a profile language picker. It loads the supported languages into a list of items and
 * tracks which item is marked selected. A newly chosen language is saved app-wide for the
 * signed-in profile, or into another profile's data. onLanguageSelected stores the choice and
 * changeLanguage later reads it, so selection must come first. A state value records the last
 * pending or failed step, and retryPendingAction re-emits the matching event from it.
 */
package com.veltavo.plus.presentation.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.Language
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.EventLiveData
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.usecases.LunaProfileDataSource
import com.veltavo.plus.common.profile.domain.usecases.SaveProfileUseCase
import com.veltavo.plus.domain.usecases.LanguageUpdater
import com.veltavo.plus.domain.usecases.SupportedLanguagesUseCase
import com.veltavo.plus.presentation.models.UserLanguageListItem
import com.veltavo.plus.presentation.utils.PresentationHelper
import com.veltavo.plus.presentation.utils.ViewHelpers
import com.veltavo.utils.disposeWith
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.properties.Delegates
import timber.log.Timber

class ProfileLanguageViewModel(
    private val lunaSDK: LunaSdk,
    private val getLanguagesUseCase: SupportedLanguagesUseCase,
    private val updateProfileLanguage: SaveProfileUseCase,
    private val updateSelectedUserLanguageUseCase: LanguageUpdater,
    private val profileUseCase: LunaProfileDataSource,
    private val analyticsService: AnalyticsFacade,
    userFeature: UserFeature,
    private val languageChangeNotifier: PresentationHelper
) : DisposableViewModel() {

    /**
     * Set to LoadFailed by loadLanguages on error, to Changing by onLanguageSelected and to
     * ChangeFailed by changeLanguage on error; only resetState returns it to Idle, and a
     * successful change does not.
     */
    sealed class LanguageChangeState {
        object Idle : LanguageChangeState()
        object LoadFailed : LanguageChangeState()
        object ChangeFailed : LanguageChangeState()
        object Changing : LanguageChangeState()
    }

    /**
     * Written only by onLanguageSelected; changeLanguage returns without doing anything while it
     * is null.
     */
    private var selectedLanguage: SelectedLanguage? = null

    private var state: LanguageChangeState = LanguageChangeState.Idle
    private val languagesData = EventLiveData<List<UserLanguageListItem>>()
    private val languagesErrorMessage = EventLiveData<String>()
    private val languageChangedEvent = EventLiveData<Unit>()
    private val changeLanguageErrorMessage = EventLiveData<String>()

    private val loading = MutableLiveData<Boolean>()
    /**
     * Receives the raw language code when a profile other than the current one is updated;
     * selectedLanguageNameData exposes this stream.
     */
    private val selectedLanguageName = EventLiveData<String>()

    /**
     * Holds the localized name of profileData's first language, refreshed by the profileData
     * observer on every assignment.
     */
    private val selectedLanguageNameLive = MutableLiveData<String>()
    private val retryEvent = EventLiveData<Unit>()

    val selectedLanguageNameData: LiveData<String>
        get() = selectedLanguageName

    val loadLanguagesErrorMessage: LiveData<String>
        get() = languagesErrorMessage

    val languagesLive: LiveData<List<UserLanguageListItem>>
        get() = languagesData

    val loadingLive: LiveData<Boolean>
        get() = loading

    val languageChangedEventLive: LiveData<Unit>
        get() = languageChangedEvent

    val changeLanguageErrorMessageLive: LiveData<String>
        get() = changeLanguageErrorMessage

    fun loadLanguages(languageCode: String) {
        // Loading is shown when the request is subscribed and hidden in doFinally after success,
        // error or disposal.
        val languagesSubscription = getLanguagesUseCase.getSupportedLanguages(languageCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe(
                { languagesList ->
                    languagesData.setValue(languagesList)
                },
                { error ->
                    languagesErrorMessage.setValue(analyticsService.mapThrowableToError(error).first.toInt().toString())
                    // The message is the first value of the mapped error pair, turned into an Int
                    // and then a String; LoadFailed lets retryPendingAction re-emit on this stream
                    // later.
                    state = LanguageChangeState.LoadFailed
                    Timber.e(error, "Failed to load languages")
                }
            )
        languagesSubscription.disposeWith(disposables)
    }

    /**
     * Read once when the view model is built; every later comparison against the current profile
     * uses this snapshot.
     */
    private val currentProfileId: String = userFeature.getCurrentProfileId()

    @VisibleForTesting
    internal fun hideLoading() {
        loading.setValue(false)
    }

    fun isCurrentProfile(profileId: String) = currentProfileId == profileId

    fun updateLanguageName(profileId: String, languageCode: String) {
        // For the signed-in profile the list is re-marked and the SDK is notified; for any other
        // profile only its language code is emitted.
        if (profileId == currentProfileId)
            markSelectedLanguage(languageCode)
        else selectedLanguageName.setValue(languageCode)
    }

    fun markSelectedLanguage(languageCode: String) {
        // Each item is copied with isSelected true only where its code matches: with items en and
        // fr and code fr, en becomes false and fr true. A list that was never loaded is treated as
        // empty, so an empty list is posted.
        languagesData.setValue(languagesData.value.orEmpty().map { it.copy(isSelected = it.language.languageCode == languageCode) })
        val bundle = Bundle()
        bundle.putBoolean("HAS_LANGUAGE_CHANGED", true)
        // The SDK is sent HAS_LANGUAGE_CHANGED as true on every call, even when no item matched
        // the code.
        lunaSDK.notifyStateChanged(bundle)
    }

    @SuppressLint("CheckResult")
    internal fun changeLanguage(profileId: String) {
        val languageCode = selectedLanguage?.code ?: return
        profileUseCase.getProfileById(profileId)
            .flatMap { profile ->
                // The current profile's language is applied app-wide; other profiles are saved directly
                if (profileId == currentProfileId) {
                    // notifyLanguageChanged runs only after the Completable completes, and
                    // toSingleDefault passes the fetched profile on unchanged, so both branches
                    // yield a profile.
                    updateSelectedUserLanguageUseCase.updateLanguage(languageCode)
                        .doOnComplete { languageChangeNotifier.notifyLanguageChanged() }
                        .toSingleDefault(profile)
                } else {
                    // The copy sets uniqueId to the requested id and replaces the whole language
                    // list with the single chosen code.
                    updateProfileLanguage.execute(profile.copy(uniqueId = profileId, languages = listOf(languageCode)))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .subscribe({
                // The returned profile goes into profileData, which updates the localized name,
                // and then the list or the name stream is refreshed.
                setProfileData(it)
                updateLanguageName(profileId, languageCode)
            },
                {
                    changeLanguageErrorMessage.setValue(
                        analyticsService.mapThrowableToError(it).first.toInt().toString()
                    )
                    state = LanguageChangeState.ChangeFailed
                    Timber.e(it, "Failed to change language to $languageCode")
                }).disposeWith(disposables)
    }

    fun onLanguageSelected(language: Language) {
        // The choice is compared with the item currently marked selected; picking that same
        // language fires retryEvent and leaves the stored choice and the state as they were.
        val selectedLanguage = languagesData.value?.firstOrNull { it.isSelected }?.language
        if (language == selectedLanguage) {
            retryEvent.call()
        } else {
            this.selectedLanguage = SelectedLanguage(language.languageCode)
            languageChangedEvent.setValue(Unit)
            // Changing lets retryPendingAction send languageChangedEvent again later.
            state = LanguageChangeState.Changing
        }
    }

    @VisibleForTesting
    internal var profileData by Delegates.observable<Profile?>(null) { _, _, newValue ->
        val languageName = newValue?.languages?.firstOrNull() ?: ""
        selectedLanguageNameLive.setValue(ViewHelpers.getLocalizedLanguageName(languageName))
    }

    @VisibleForTesting
    fun resetState() {
        state = LanguageChangeState.Idle
    }

    fun retryPendingAction() {
        when (state) {
            LanguageChangeState.Changing -> languageChangedEvent.setValue(Unit)
            // Retrying a failure emits an empty string on the error stream, not the earlier error
            // code.
            LanguageChangeState.ChangeFailed -> changeLanguageErrorMessage.setValue("")
            LanguageChangeState.LoadFailed -> languagesErrorMessage.setValue("")
            LanguageChangeState.Idle -> {}
        }
    }

    fun setProfileData(profile: Profile?) {
        profileData = profile
    }

    fun showLoading() {
        loading.setValue(true)
    }
}
