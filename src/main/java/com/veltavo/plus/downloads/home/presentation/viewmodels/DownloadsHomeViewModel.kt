/*
 * Drives the downloads home screen by feeding a reducer whose state flow the UI observes. On
 * creation it dispatches an empty state and looks up the active profile. If that lookup succeeds,
 * it collects the downloads flow and dispatches content for each emission, along with this class's
 * click handlers as callbacks. Clicks either raise navigation flags or dispatch a navigation
 * action and an analytics event. Failures go to the error reporter, while coroutine cancellation
 * is rethrown.
 */
package com.veltavo.plus.downloads.home.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.business.profile.domain.usecases.GetActiveProfile
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadsUseCase
import com.veltavo.plus.downloads.events.presentation.api.AnalyticsTracker
import com.veltavo.plus.downloads.events.presentation.api.setCurrentScreen
import com.veltavo.plus.downloads.events.presentation.api.triggerBrowseEvent
import com.veltavo.plus.downloads.events.presentation.api.triggerClickEvent
import com.veltavo.plus.downloads.events.presentation.api.models.AnalyticsAction
import com.veltavo.plus.downloads.events.presentation.api.models.AnalyticsScreen
import com.veltavo.plus.downloads.home.presentation.models.HomeItem
import com.veltavo.plus.downloads.home.presentation.state.reducer.DownloadHomeReducer
import com.veltavo.plus.downloads.home.presentation.state.reducer.DownloadsHomeAction
import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem
import com.veltavo.plus.downloads.navigation.presentation.state.reducer.NavigationAction.DownloadsNavigationAction
import com.veltavo.plus.downloads.navigation.presentation.state.reducer.NavigationReducer
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.reporting.api.ErrorReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class DownloadsHomeViewModel(
    private val observeAllDownloadsGroupedByProfileUseCase: GetDownloadsUseCase,
    private val downloadsHomeScreenReducer: DownloadHomeReducer,
    private val downloadsNavigationReducer: NavigationReducer,
    private val getActiveProfile: GetActiveProfile,
    private val navigateToAccountEvent: MutableStateFlow<Boolean>,
    private val navigateToSettingsEvent: MutableStateFlow<Boolean>,
    private val downloadsTrackedAdapter: AnalyticsTracker,
    private val dispatcherProvider: DispatcherProvider,
    private val errorReporter: ErrorReporter
) : DownloadHomeViewModel() {

    /**
     * The reducer's own flow is exposed unchanged by observeState, so all screen state lives in
     * the reducer.
     */
    private val state = downloadsHomeScreenReducer.state

    init {
        observeProfileData()
        // Event tracking
        downloadsTrackedAdapter.setCurrentScreen(AnalyticsScreen.DOWNLOAD_HOME_SCREEN.value)
        downloadsTrackedAdapter.triggerBrowseEvent(0L, 0L)
    }

    override fun observeState(): Flow<HomeItem> = state

    private fun observeProfileData() {
        viewModelScope.launch(dispatcherProvider.io) {
            // The screen starts in the empty state before the profile lookup. If the lookup fails,
            // nothing else is dispatched, so the screen stays empty.
            downloadsHomeScreenReducer.dispatch(DownloadsHomeAction.Empty)
            val profileData = getActiveProfile()
            // Result.onSuccess is inline, which lets the suspending onProfileSuccess run inside
            // its lambda on this coroutine.
            profileData.onSuccess { onProfileSuccess(it) }
                .onFailure {
                    logError(it, "observeData")
                }
        }
    }

    private suspend fun onProfileSuccess(profile: Profile) {
        try {
            // Collecting suspends for as long as the downloads flow stays active. Every emission
            // triggers a fresh profile lookup before the state is dispatched.
            observeAllDownloadsGroupedByProfileUseCase.invoke().collect {
                // If possible, grab the profile information and use it instead.
                // default to the one we were given first in case that fails
                val profileData = getActiveProfile.invoke()
                // If the fresh lookup fails, the profile obtained at startup is used, so one
                // failed lookup never drops an emission.
                val currentProfile = profileData.fold(onSuccess = { it }, onFailure = { profile })
                downloadsHomeScreenReducer.dispatch(
                    DownloadsHomeAction.SetContent(
                        currentProfile,
                        it,
                        this::onShowClicked,
                        this::onProfileClicked,
                        this::onSettingsClicked
                    )
                )
            }
        } catch (e: CancellationException) {
            // Cancellation must propagate so that clearing viewModelScope stops collection instead
            // of being reported as an error.
            throw e
        } catch (t: Throwable) {
            // Any other error ends collection for good. The screen keeps its last dispatched
            // content, and the collection is not restarted.
            logError(t, "onProfileSuccess")
        }
    }

    override fun onProfileClicked() {
        // A StateFlow does not re-emit an equal value. While the flag is still true, a second
        // click produces no new emission unless the collector first resets it to false.
        navigateToAccountEvent.value = true
    }

    override fun onSettingsClicked() {
        navigateToSettingsEvent.value = true
    }

    override fun onShowClicked(showId: String, profileId: String) {
        // The navigation action is dispatched before the click event is tracked, and both run on
        // the io dispatcher.
        viewModelScope.launch(dispatcherProvider.io) {
            downloadsNavigationReducer.dispatch(
                DownloadsNavigationAction(
                    NavigationItem.Videos(showId = showId, profileId = profileId)
                )
            )
            downloadsTrackedAdapter.triggerClickEvent(
                AnalyticsAction.DOWNLOAD_GO_TO_SHOW.value,
                showId
            )
        }
    }

    private fun logError(t: Throwable, from: String) {
        // Each report is tagged with this class's simple name and the method it came from, which
        // lets the two failure paths be told apart.
        errorReporter.reportHandledException(
            t,
            mapOf(
                "source" to DownloadsHomeViewModel::class.java.simpleName,
                "location" to from
            )
        )
    }
}
