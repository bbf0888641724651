/*
 * Backs a debug screen that reads six boolean preferences as flows and flips each one on request.
 * Six cached flags, set together through setDebugFlags, are passed to the matching collaborator
 * whenever an observe method runs, so they shape every flow built afterwards. Each toggle launches
 * a coroutine in viewModelScope on the dispatcher from dispatcherProvider, takes the first value
 * of its observe flow, and writes through a collaborator chosen by that value. Nothing is returned
 * to callers; changes show up only in later flow emissions.
 */
package com.veltavo.plus.presentation.viewmodel.debug

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veltavo.plus.domain.apppreferences.AppPreferenceClearer
import com.veltavo.plus.domain.apppreferences.AppPreferenceFlowReader
import com.veltavo.plus.domain.apppreferences.AppPreferenceFlowToggler
import com.veltavo.plus.domain.apppreferences.AppPreferenceFlowWriter
import com.veltavo.plus.domain.apppreferences.AppPreferenceNotifier
import com.veltavo.plus.domain.apppreferences.AppPreferenceRefresher
import com.veltavo.plus.domain.apppreferences.AppPreferenceResetter
import com.veltavo.plus.domain.apppreferences.AppPreferenceSaver
import com.veltavo.plus.domain.apppreferences.AppPreferenceUpdater
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionFlowObserver
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionFlowProvider
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionFlowReader
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionSetter
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionToggler
import com.veltavo.plus.domain.apppreferences.subscription.SubscriptionUpdater
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Each preference has one collaborator that yields a Flow from a cached flag, plus writers. For
 * downloads, notification icon and toolbar profile icon, separate objects handle the true and
 * false branches. For the three subscription preferences, a single object receives the new
 * boolean.
 */
class DebugPreferencesViewModel(
    private val areDownloadsEnabledPreference: AppPreferenceFlowReader,
    private val enableDownloadsPreference: AppPreferenceUpdater,
    private val disableDownloadsPreference: AppPreferenceClearer,
    private val isShowNotificationIconEnabledPreference: AppPreferenceFlowWriter,
    private val enableShowNotificationIconPreference: AppPreferenceNotifier,
    private val disableShowNotificationIconPreference: AppPreferenceResetter,
    private val dispatcherProvider: DispatcherProvider,
    private val areSubscriptionJourneyEnabledPreference: SubscriptionFlowObserver,
    private val areSkipPlanCardFilteringPreferenceEnabledUseCase: SubscriptionFlowReader,
    private val areStressSubscriptionJourneyPreferenceEnabledUseCase: SubscriptionFlowProvider,
    private val toggleForceEnableSubscriptionJourneyPreferenceUseCase: SubscriptionSetter,
    private val toggleSkipPlanCardFilterPreferenceUseCase: SubscriptionToggler,
    private val toggleStressSubsJourneyPreferenceUseCase: SubscriptionUpdater,
    private val enableToolbarProfileIconUseCase: AppPreferenceRefresher,
    private val disableToolbarProfileIconUseCase: AppPreferenceSaver,
    private val isToolbarProfileIconForceEnabledUseCase: AppPreferenceFlowToggler,
) : ViewModel() {

    /**
     * Cached flags start false and change only through setDebugFlags. Each flag is read when its
     * observe method runs, so a flow already built keeps the value it was created with.
     */
    private var downloadsEnabled: Boolean = false
    private var notificationIconEnabled: Boolean = false
    private var toolbarProfileIconForced: Boolean = false

    // Subscription
    private var subscriptionJourneyEnabled: Boolean = false
    private var skipPlanCardFilterEnabled: Boolean = false
    private var stressSubscriptionJourneyEnabled: Boolean = false

    /**
     * distinctUntilChanged wraps the source flow; every toggle calls this anew, so each toggle builds a fresh flow
     * instead of sharing one.
     */
    suspend fun observeDownloadsEnabled(): Flow<Boolean> =
        areDownloadsEnabledPreference.observeEnabled(downloadsEnabled).distinctUntilChanged()

    /**
     * Same pattern as downloads: the cached flag goes to setEnabled, and distinctUntilChanged
     * drops consecutive repeats, so emissions true, true, false reach collectors as true, false.
     */
    suspend fun observeNotificationIconEnabled(): Flow<Boolean> =
        isShowNotificationIconEnabledPreference.setEnabled(notificationIconEnabled).distinctUntilChanged()

    /**
     * The return type is inferred from watchSubscription. Adding distinctUntilChanged keeps it a
     * Flow, so toggleSubscriptionJourney can call first() on it.
     */
    suspend fun observeSubscriptionJourneyEnabled() =
        areSubscriptionJourneyEnabledPreference.watchSubscription(subscriptionJourneyEnabled).distinctUntilChanged()

    suspend fun observeSkipPlanCardFilterEnabled() =
        areSkipPlanCardFilteringPreferenceEnabledUseCase.observeSubscription(skipPlanCardFilterEnabled).distinctUntilChanged()

    suspend fun observeStressSubscriptionJourneyEnabled() =
        areStressSubscriptionJourneyPreferenceEnabledUseCase.fetchSubscription(
            stressSubscriptionJourneyEnabled,
        ).distinctUntilChanged()

    suspend fun observeToolbarProfileIconForceEnabled() =
        isToolbarProfileIconForceEnabledUseCase.toggle(toolbarProfileIconForced).distinctUntilChanged()

    /**
     * Replaces all six cached flags in one call. Flows obtained earlier are not affected; only
     * flows returned by later observe calls see the new values.
     */
    fun setDebugFlags(
        downloadsEnabled: Boolean,
        notificationIconEnabled: Boolean,
        subscriptionJourneyEnabled: Boolean,
        skipPlanCardFilterEnabled: Boolean,
        stressSubscriptionJourneyEnabled: Boolean,
        toolbarProfileIconForced: Boolean,
    ) {
        this.downloadsEnabled = downloadsEnabled
        this.notificationIconEnabled = notificationIconEnabled
        this.subscriptionJourneyEnabled = subscriptionJourneyEnabled
        this.stressSubscriptionJourneyEnabled = stressSubscriptionJourneyEnabled
        this.skipPlanCardFilterEnabled = skipPlanCardFilterEnabled
        this.toolbarProfileIconForced = toolbarProfileIconForced
    }

    fun toggleDownloads() {
        // The caller returns at once, and the read and write happen later on the provided
        // dispatcher.
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            // first() waits for the first emission, so this reads the
            // current stored value before deciding; it never flips a value that has not loaded
            // yet.
            val isEnabled = observeDownloadsEnabled().first()

            // A true value leads to clear() and a false value to update(). If the flow completes
            // without emitting, first() throws NoSuchElementException inside the coroutine, and
            // neither call runs.
            if (isEnabled) {
                disableDownloadsPreference.clear()
            } else {
                enableDownloadsPreference.update()
            }
        }
    }

    fun toggleNotificationIcon() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            // Reads the current value the same way as toggleDownloads. True sends the call to
            // reset() and false to notifyChange().
            val isEnabled = observeNotificationIconEnabled().first()

            if (isEnabled) {
                disableShowNotificationIconPreference.reset()
            } else {
                enableShowNotificationIconPreference.notifyChange()
            }
        }
    }

    fun toggleSubscriptionJourney() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            val isEnabled = observeSubscriptionJourneyEnabled().first()

            // One collaborator handles both branches, so the value written is the negation of the
            // value read: reading true writes setSubscription(false).
            if (isEnabled) {
                toggleForceEnableSubscriptionJourneyPreferenceUseCase.setSubscription(false)
            } else {
                toggleForceEnableSubscriptionJourneyPreferenceUseCase.setSubscription(true)
            }
        }
    }

    fun toggleSkipPlanCardFilter() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            val isEnabled = observeSkipPlanCardFilterEnabled().first()

            // Same negation as toggleSubscriptionJourney, here through toggleSubscription: reading
            // false writes true.
            if (isEnabled) {
                toggleSkipPlanCardFilterPreferenceUseCase.toggleSubscription(false)
            } else {
                toggleSkipPlanCardFilterPreferenceUseCase.toggleSubscription(true)
            }
        }
    }

    fun toggleStressSubscriptionJourney() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            val isEnabled = observeStressSubscriptionJourneyEnabled().first()

            // Reading true writes updateSubscription(false), and reading false writes
            // updateSubscription(true).
            if (isEnabled) {
                toggleStressSubsJourneyPreferenceUseCase.updateSubscription(false)
            } else {
                toggleStressSubsJourneyPreferenceUseCase.updateSubscription(true)
            }
        }
    }

    fun toggleToolbarProfileIcon() {
        viewModelScope.launch(dispatcherProvider.getDispatcher()) {
            // Two collaborators again: true calls save() on the disable object, and false calls
            // refresh() on the enable object.
            val isEnabled = observeToolbarProfileIconForceEnabled().first()

            if (isEnabled) {
                disableToolbarProfileIconUseCase.save()
            } else {
                enableToolbarProfileIconUseCase.refresh()
            }
        }
    }
}
