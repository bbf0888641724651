package com.veltavo.plus.analytics.models

import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.plus.analytics.data.AnalyticsQueryParams
import com.veltavo.plus.data.local.config.LocalConfigDataSource

/**
 * Mutable per-screen analytics state; the setters update paired paths together, so call order
 * matters.
 */
class AnalyticsScreenState(
    private val localConfigDataSource: LocalConfigDataSource,
    private val eventsQueryParams: AnalyticsQueryParams
) {
    var pageName: String? = null
    var screenSection: String? = null
    var previousScreen: String? = null
    var screenIdentifier: String? = null
    var contentPosition: Int? = null
    var contentIndex: Int? = null
    var screenPath = ""
        private set
    var currentScreenPath = ""
        private set
    var sectionPath = ""
        private set
    var shortPath = ""
        private set
    var pendingValue = ""
        private set

    var contentId by StringDelegate()
    var screenType by StringDelegate()
    var referringScreenLocation by StringDelegate()
    var referringElement by StringDelegate()
    var referringLinkText by StringDelegate()
    var showOrVideoName by StringDelegate()
    var homeSelectedNavigationPageName by StringDelegate()
    var showsSelectedNavigationPageName by StringDelegate()

    /** Id of the collection clicked last, and the content type of the click. */
    var collectionId: String? = null
    var contentType: String? = null

    /** The search term of the search screen, for its clicks. */
    var searchTerm: String? = null

    /** The season picked on a show page; cleared by any other click. */
    var selectedSeason = ""
    var seasonSelection: String
        get() = selectedSeason
        set(value) { selectedSeason = value }

    /** Where the last click led: its location, element, text, content id and position. */
    var navigationLocation: String? = null
    var navigationElement: String? = null
    var navigationTargetText: String? = null
    var navigationContentId: String? = null
    var navigationPosition: Int = 0

    /** The previous screen under the app's scheme, as a back click targets it. */
    val previousScreenUri: String? get() = previousScreen?.let(::prefixWithConfig)

    /** The screen name events carry: the current screen's path. */
    val screenName: String get() = screenPath

    /** The screen URI events carry: the section path under the app's scheme. */
    val screenUri: String get() = sectionPath

    /** A purchase payload of this screen, which purchase events copy and fill. */
    val purchasePayload: PurchasePayload get() = PurchasePayload(screenName, screenUri)

    /**
     * Also refreshes sectionPath, so both paths always come from the same screen name.
     */
    fun setScreenPath(screenName: String) {
        screenPath = appendShowName(screenName.lowercase())
        setSectionPath(screenName)
    }

    fun setSectionPath(screenName: String) {
        // A name containing the section marker is appended to the existing sectionPath without
        // lowercasing or prefixing; any other name replaces it outright.
        sectionPath =
            if (screenName.contains(eventsQueryParams.sectionMarker())) {
                sectionPath + screenName
            } else {
                prefixWithConfig(appendShowName(screenName))
            }
    }

    /**
     * Also refreshes shortPath from the same screen name.
     */
    fun setCurrentScreenPath(screenName: String) {
        currentScreenPath = appendShowName(screenName.lowercase())
        setShortPath(screenName)
    }

    fun setShortPath(screenName: String) {
        shortPath = prefixWithConfig(appendShowName(screenName))
    }

    fun prefixWithConfig(screenName: String) = localConfigDataSource.config.deepLinkingScheme + screenName.lowercase()

    /**
     * Content screens get the current show or video name appended, so showOrVideoName must be set
     * before the path setters run.
     */
    private fun appendShowName(rawScreenName: String) =
        if (isContentPath(rawScreenName)) "$rawScreenName/$showOrVideoName" else rawScreenName

    private fun isContentPath(screenName: String): Boolean {
        return isShowPath(screenName) ||
            screenName.contains(AnalyticsScreen.VIDEO.value) ||
            screenName.contains(AnalyticsScreen.CHANNEL.value)
    }

    /**
     * A single show counts only when the name doesn't also match the shows listing and isn't
     * already followed by a slash, which would mean a name is already appended.
     */
    private fun isShowPath(screenName: String): Boolean {
        return screenName.contains(AnalyticsScreen.SHOW.value) &&
            !screenName.contains(AnalyticsScreen.SHOWS.value) &&
            !screenName.contains("${AnalyticsScreen.SHOW.value}/")
    }
}
