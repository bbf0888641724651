/*
 * Builds and sends browse analytics payloads from the screen state in the screen tracking
 * repository. Each trigger derives a screen name and a referring screen name, copies section, type
 * and referrer fields into a fresh payload from payloadProvider, and hands the payload to the
 * analytics repository. Some screen info fields are read once and then reset to null, so they
 * reach only the next event.
 */
package com.veltavo.plus.analytics.domain.usecases.browse

import com.veltavo.android.events.payloads.BrowsePayload
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import org.json.JSONObject

class BrowseEventReporter(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val payloadProvider: () -> BrowsePayload = { BrowsePayload() }
) : BrowseEventUseCase {

    // Extends the current screen name with the previous screen when the name starts with the home
    // value, or with the session id when it starts with the shows value. For example, a current
    // name starting with the home value, "X", with previous screen "y" gives "X/y". An empty extra
    // leaves the name unchanged.
    private val screenPath: String
        get() {
            var screenPath = screenInfoRepository.getCurrentScreen()
            val previousScreen = screenInfoRepository.getPreviousScreen()
            val sessionId = screenInfoRepository.getSessionId()
            return when {
                screenPath.isHomeScreen() && previousScreen.isNotEmpty() ->
                    "$screenPath/$previousScreen"
                screenPath.isShowsScreen() && sessionId.isNotEmpty() -> "$screenPath/$sessionId"
                else -> screenPath
            }
        }

    // Sets the current screen again to its own stored path with the flag true, then sends an
    // event; the arguments not passed take the interface's defaults.
    override fun clearBrowseState() {
        screenInfoRepository.setCurrentScreen(
            screenInfoRepository.screenInfo.currentScreenPath,
            true
        )
        triggerBrowseEvent(contentLoadTime = 0, screenPaintTime = 1)
    }

    // A missing payload object gives an empty screen name, and the paint time of 0 passed here is
    // raised to 1 when the payload is built.
    override fun trackBrowseJson(json: JSONObject) {
        screenInfoRepository.setCurrentScreen(
            json.optJSONObject("payload")?.optString("screenName") ?: ""
        )
        triggerBrowseEvent(contentLoadTime = 0, screenPaintTime = 0)
    }

    // Follows the same extension rules as screenPath, but starts from screenInfo.currentScreenPath
    // instead of getCurrentScreen.
    private val referringScreenPath: String
        get() {
            var referringScreenPath = screenInfoRepository.screenInfo.currentScreenPath
            val previousScreen = screenInfoRepository.getPreviousScreen()
            val sessionId = screenInfoRepository.getSessionId()
            return when {
                referringScreenPath.isHomeScreen() && previousScreen.isNotEmpty() ->
                    "$referringScreenPath/$previousScreen"
                referringScreenPath.isShowsScreen() && sessionId.isNotEmpty() -> "$referringScreenPath/$sessionId"
                else -> referringScreenPath
            }
        }

    // This is a prefix match, so a name already extended with a "/" suffix still counts.
    private fun String.isHomeScreen(): Boolean {
        return startsWith(AnalyticsScreen.HOME.value)
    }

    private fun String.isShowsScreen(): Boolean {
        return startsWith(AnalyticsScreen.SHOWS.value)
    }

    override fun triggerBrowseEvent(
        contentLoadTime: Long,
        screenPaintTime: Long,
        contentId: String,
        routeId: String,
        universalId: String,
        isRefresh: Boolean
    ) {
        val screenInfo = screenInfoRepository.screenInfo
        val screenName = screenPath
        val referringScreen = referringScreenPath
        val browsePayload = payloadProvider.invoke()

        browsePayload.apply {
            setScreenName(screenName)
            setScreenURI(screenInfo.sectionPath)
            setContentId(contentId)
            setContentLoadTime(contentLoadTime)
            // A paint time below 1 is sent as 1; for example, the 0 from trackBrowseJson becomes
            // 1.
            setScreenPaintTime(if (screenPaintTime > 0) screenPaintTime else 1)
            setRefresh(isRefresh)
            setScreenType(screenInfo.screenType)
            setUniversalId(universalId)
            setReferringScreenName(referringScreen)
            setReferringScreenLocation(screenInfo.referringScreenLocation)
            setReferringScreenURI(screenInfo.shortPath)
            setReferringElement(screenInfo.referringElement)
            setReferringLinkText(screenInfo.referringLinkText)
        }

        // Each of these three fields is copied once into the payload and then cleared, so a later
        // event with no fresh value leaves that payload field unset.
        screenInfo.previousScreen?.let {
            browsePayload.setCollectionId(it)
            screenInfo.previousScreen = null
        }
        screenInfo.screenSection?.let {
            browsePayload.setContentType(it)
            screenInfo.screenSection = null
        }
        screenInfo.contentPosition?.let {
            browsePayload.setReferringLocationPosition(it.toInt())
            screenInfo.contentPosition = null
        }
        // The search term is set only when the referring screen is exactly the search value. It is
        // filled and cleared only if the new screen is also search and an identifier exists;
        // otherwise it is sent empty.
        with(referringScreen) {
            if (this == AnalyticsScreen.SEARCH.value) {
                if (screenName == AnalyticsScreen.SEARCH.value) {
                    val searchTerm = screenInfo.screenIdentifier
                    if (!searchTerm.isNullOrEmpty()) {
                        browsePayload.setReferringSearchTerm(searchTerm)
                        screenInfo.screenIdentifier = null
                    } else {
                        browsePayload.setReferringSearchTerm("")
                    }
                } else {
                    browsePayload.setReferringSearchTerm("")
                }
            }
        }
        browsePayload.setSiteBuilderId(routeId)
        analyticsRepository.sendEvent(browsePayload)
    }
}
