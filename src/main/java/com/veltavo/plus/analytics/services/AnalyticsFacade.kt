/*
 * Combines the app's event trackers into one object, so callers hold a single reference instead of
 * many. Each tracker interface is implemented by Kotlin delegation, which forwards every call to
 * the matching use case passed to the constructor. The methods declared in the class write screen,
 * page, user and version state into the screen tracking repository, and write connection type into
 * the analytics repository. These methods keep no state of their own.
 */
package com.veltavo.plus.analytics.services

import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.plus.analytics.domain.usecases.account.AccountEventTracker
import com.veltavo.plus.analytics.domain.usecases.account.AuthenticationEventTracker
import com.veltavo.plus.analytics.domain.usecases.account.UserProfileEvents
import com.veltavo.plus.analytics.domain.usecases.browse.BrowseEventUseCase
import com.veltavo.plus.analytics.domain.usecases.click.PlayerClickEventTracker
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorEventTracker
import com.veltavo.plus.analytics.domain.usecases.form.FormEventTracker
import com.veltavo.plus.analytics.domain.usecases.geoblock.GeoblockUseCase
import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionEventTracker
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseEventTracker
import com.veltavo.plus.analytics.domain.usecases.search.SearchEventTracker
import com.veltavo.plus.analytics.domain.usecases.startTime.StartTimeUseCase
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import com.veltavo.plus.gi.common.GoogleEventSink

/**
 * Each "by" clause sends that interface's members to the named constructor parameter, so swapping
 * an injected use case changes behavior without editing this class.
 */
class AnalyticsFacade(
    private val accountEventUseCase: AccountEventTracker,
    private val authenticationEventUseCase: AuthenticationEventTracker,
    private val browseEventUseCase: BrowseEventUseCase,
    private val clickEventUseCase: PlayerClickEventTracker,
    private val errorEventUseCase: ErrorEventTracker,
    private val formEventUseCase: FormEventTracker,
    private val impressionUseCase: ImpressionEventTracker,
    private val purchaseEventUseCase: PurchaseEventTracker,
    private val searchEventUseCase: SearchEventTracker,
    private val userProfileEventHandler: UserProfileEvents,
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val appStartTimeEventUseCase: StartTimeUseCase,
    private val geoBlockEventUseCase: GeoblockUseCase,
) : AccountEventTracker by accountEventUseCase,
    AuthenticationEventTracker by authenticationEventUseCase,
    BrowseEventUseCase by browseEventUseCase,
    PlayerClickEventTracker by clickEventUseCase,
    ErrorEventTracker by errorEventUseCase,
    FormEventTracker by formEventUseCase,
    ImpressionEventTracker by impressionUseCase,
    PurchaseEventTracker by purchaseEventUseCase,
    SearchEventTracker by searchEventUseCase,
    UserProfileEvents by userProfileEventHandler,
    StartTimeUseCase by appStartTimeEventUseCase,
    GeoblockUseCase by geoBlockEventUseCase,
    GoogleEventSink {

    /**
     * Returns whatever screen name the repository currently holds.
     */
    fun getCurrentScreenName(): String {
        return screenInfoRepository.getCurrentScreen()
    }

    /**
     * Same as calling trackScreen with true: the screen is set as current and flagged for a screen
     * view event.
     */
    fun trackScreenView(screenName: String) {
        screenInfoRepository.setCurrentScreen(screenName, true)
    }

    /**
     * The value is forwarded unchanged, so a null clears nothing unless the repository treats it
     * that way.
     */
    fun setPreviousScreen(screenName: String?) {
        screenInfoRepository.setPreviousScreen(screenName)
    }

    /**
     * Forwards the given value to setScreenName exactly as setScreenName does, so the name is only
     * emptied when null is passed.
     */
    fun clearScreenName(screenName: String?) {
        screenInfoRepository.setScreenName(screenName)
    }

    fun setScreenName(screenName: String?) {
        screenInfoRepository.setScreenName(screenName)
    }

    fun trackScreen(screenName: String, isTrackScreenViewEvent: Boolean) {
        screenInfoRepository.setCurrentScreen(screenName, isTrackScreenViewEvent)
    }

    /**
     * The page name is stored as the referrer.
     */
    fun trackPage(pageName: String) {
        screenInfoRepository.setReferrer(pageName)
    }

    fun setScreenLocation(screenLocation: String) {
        screenInfoRepository.setScreenLocation(screenLocation)
    }

    /**
     * Stores the argument as the user id, so passing null has the same effect as clearUserData.
     */
    fun setPageTitle(userId: String?) {
        screenInfoRepository.setUserId(userId)
    }

    /** Forgets the signed-in user the events were reported for. */
    fun clearUserData() {
        screenInfoRepository.setUserId(null)
    }

    fun trackPageLoad(pageName: String) {
        screenInfoRepository.trackPageLoad(pageName)
    }

    /**
     * The version string is stored as the app version.
     */
    fun setScreenSource(version: String?) {
        screenInfoRepository.setAppVersion(version)
    }

    /**
     * The only method here that writes to the analytics repository rather than the screen tracking
     * repository.
     */
    fun setConnectionType(connectionType: ClientAttributes.ConnectionType) {
        analyticsRepository.setConnectionType(connectionType)
    }

    /**
     * Stores the carousel position on the screen tracking repository.
     */
    fun setScreenIndex(carouselIndex: Int) {
        screenInfoRepository.setCarouselIndex(carouselIndex)
    }
}
