/*
 * Keeps one AnalyticsScreenState with the current screen and related analytics fields, and reads
 * and writes that state through getScreenInfo. Several accessors use state fields whose names
 * differ from their own. For example, setAppVersion writes pageName and getSessionId reads
 * showsSelectedNavigationPageName, so callers should read values back through the matching getter.
 * setCurrentScreen and getCurrentScreen are synchronized on this instance, so a screen change and
 * a read of the path do not interleave.
 */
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
     * Built once from the config source and query params; nothing in this class reassigns it, so
     * getScreenInfo returns this same object.
     */
    private var screenInfo: AnalyticsScreenState = AnalyticsScreenState(localConfigDataSource, eventsQueryParams)

    @Synchronized
    override fun setCurrentScreen(screenName: String, shouldNotifyAnalytics: Boolean) {
        if (shouldNotifyAnalytics) {
            // Passes the path as it was before this change. For example, going from Home to Shows
            // with notification on hands Home to setCurrentScreenPath, and then screenPath becomes
            // Shows.
            getScreenInfo().setCurrentScreenPath(getScreenInfo().screenPath)
        }
        getScreenInfo().setScreenPath(screenName)
        getScreenInfo().screenType = screenName
    }

    override fun setReferrer(pageName: String) {
        getScreenInfo().homeSelectedNavigationPageName = pageName
    }

    override fun setUserId(pageName: String) {
        // The id is passed through toPageName before storing, and getSessionId later returns this
        // stored value.
        getScreenInfo().showsSelectedNavigationPageName = toPageName(pageName)
    }

    override fun setProfileId(profileId: String?) {
        getScreenInfo().screenSection = profileId
    }

    override fun setAppVersion(version: String?) {
        // trackPageLoad writes the same field, so whichever call runs last wins.
        getScreenInfo().pageName = version
    }

    @Synchronized
    override fun getCurrentScreen(): String {
        return getScreenInfo().screenPath
    }

    override fun setCarouselIndex(index: Int) {
        getScreenInfo().contentIndex = index
    }

    @Synchronized
    override fun getScreenInfo(): AnalyticsScreenState {
        return screenInfo
    }

    override fun getPreviousScreen(): String {
        return getScreenInfo().homeSelectedNavigationPageName
    }

    override fun getSessionId(): String {
        return getScreenInfo().showsSelectedNavigationPageName
    }

    override fun setSessionId(sessionId: String?) {
        getScreenInfo().screenIdentifier = sessionId
    }

    override fun setPreviousScreen(previousScreen: String?) {
        getScreenInfo().previousScreen = previousScreen
    }

    override fun resolveScreenName(screenName: String) = getScreenInfo().prefixWithConfig(screenName)

    override fun setScreenName(screenLocation: String?) {
        // A null location is stored as an empty string; setScreenLocation writes the same field
        // but takes only non-null values.
        getScreenInfo().referringScreenLocation = screenLocation.orEmpty()
    }

    override fun setScreenLocation(screenLocation: String) {
        getScreenInfo().referringScreenLocation = screenLocation
    }

    override fun trackPageLoad(pageName: String) {
        getScreenInfo().pageName = pageName
    }
}
