package com.veltavo.plus.analytics.repositories

import com.veltavo.plus.analytics.data.AnalyticsQueryParams
import com.veltavo.plus.analytics.models.AnalyticsScreenState
import com.veltavo.plus.common.extensions.toPageName
import com.veltavo.plus.data.local.config.LocalConfigDataSource

class ScreenInfoRepository(
    localConfigDataSource: LocalConfigDataSource,
    eventsQueryParams: AnalyticsQueryParams
) : ScreenTrackingRepository {

    /**
     * One state object per repository; every setter below writes into it.
     */
    private var screenInfo: AnalyticsScreenState = AnalyticsScreenState(localConfigDataSource, eventsQueryParams)

    /**
     * Synchronized with getCurrentScreen and getScreenInfo, so a reader never sees the path
     * halfway through being changed.
     */
    @Synchronized
    override fun setCurrentScreen(screenName: String, shouldNotifyAnalytics: Boolean) {
        // The old path is copied to the current path before it is overwritten, so it must be read
        // first.
        if (shouldNotifyAnalytics) {
            getScreenInfo().setCurrentScreenPath(getScreenInfo().getScreenPath())
        }
        // The screen path and the screen type both take the same name.
        getScreenInfo().setScreenPath(screenName)
        getScreenInfo().setScreenType(screenName)
    }

    override fun setReferrer(pageName: String) {
        getScreenInfo().setHomeSelectedNavigationPageName(pageName)
    }

    /**
     * Despite its name, this stores the page name, converted with toPageName.
     */
    override fun setUserId(pageName: String) {
        getScreenInfo().setShowsSelectedNavigationPageName(toPageName(pageName))
    }

    override fun setProfileId(profileId: String?) {
        getScreenInfo().setScreenSection(profileId)
    }

    override fun setAppVersion(version: String?) {
        getScreenInfo().setPageName(version)
    }

    @Synchronized
    override fun getCurrentScreen(): String {
        return getScreenInfo().getScreenPath()
    }

    override fun setCarouselIndex(index: Int) {
        getScreenInfo().setContentIndex(index)
    }

    /**
     * Returns the shared object itself, so callers change this repository's state directly.
     */
    @Synchronized
    override fun getScreenInfo(): AnalyticsScreenState {
        return screenInfo
    }

    override fun getPreviousScreen(): String {
        return getScreenInfo().getHomeSelectedNavigationPageName2()
    }

    override fun getSessionId(): String {
        return getScreenInfo().getShowsSelectedNavigationPageName2()
    }

    override fun setSessionId(sessionId: String?) {
        getScreenInfo().setScreenIdentifier(sessionId)
    }

    override fun setPreviousScreen(previousScreen: String?) {
        getScreenInfo().setPreviousScreen(previousScreen)
    }

    /**
     * The name is prefixed using the local config held by the screen state.
     */
    override fun resolveScreenName(screenName: String) = getScreenInfo().prefixWithConfig(screenName)

    override fun setScreenName(screenLocation: String) {
        getScreenInfo().setReferringScreenLocation(screenLocation)
    }
}
