/*
 * Turns page load requests into browse events and skips duplicates. trackEvent ignores every id
 * except a PageLoadRequest. For a new request, sendBrowseEvent classifies the destination path,
 * writes the screen type, name, section and collection fields into the shared screen info, and
 * sets the current screen. reportScreenLoad then passes timing from the event to the browse use
 * case. The last request and the last screen are kept in the companion object, so the duplicate
 * check spans every instance.
 */
package com.veltavo.plus.analytics.domain.usecases.browse

import com.veltavo.luna.analytics.AnalyticsEventData
import com.veltavo.luna.analytics.AnalyticsTracker
import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.luna.analytics.PageLoadTimingEvent
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateHookType
import com.veltavo.plus.analytics.data.AnalyticsQueryParams
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository

class BrowseEventTracker(
    private val browseEventUseCase: BrowseEventUseCase,
    private val screenInfoRepository: ScreenTrackingRepository,
    private val lrapBrowseEventHelper: BrowseAnalyticsUseCase,
    private val eventsQueryParams: AnalyticsQueryParams
) : AnalyticsTracker {

    companion object {
        // Last page request and screen seen, used to skip duplicate browse events.
        private var lastTemplateEvent: PageLoadRequest? = null
        private var lastScreenUri: String? = null
    }

    override fun trackEvent(event: BaseAnalyticsEvent, id: AnalyticsEventData?) {
        when (id) {
            is PageLoadRequest -> {
                // State is recorded even when the event was skipped. The screen is read after
                // sendBrowseEvent may have changed it, so the next comparison uses the updated
                // screen.
                if (isNewEvent(id)) sendBrowseEvent(id, event)
                lastTemplateEvent = id
                lastScreenUri = screenInfoRepository.getCurrentScreen()
            }
        }
    }

    private fun sendBrowseEvent(request: PageLoadRequest, event: BaseAnalyticsEvent) {
        val isRefresh = request.isRefresh
        val destinationPath = request.path
        val screenInfo = screenInfoRepository.screenInfo
        // Only show-hook requests carry a universal id; a null pageId becomes empty through
        // orEmpty below.
        val universalId = if (request.hookType == TemplateHookType.SHOW) request.pageId else ""
        with(destinationPath) {
            // Branches are tested in order and the first substring match wins, so a path
            // containing both "/video/" and "/show/" is treated as video.
            when {
                contains("/video/") -> {
                    screenInfo.showOrVideoName = substringAfter("/video/")
                    screenInfo.screenType = AnalyticsScreen.VIDEOPLAYER.value
                    screenInfo.screenSection = "video"
                    // This value is stored as previousScreen, which the reporter sends as the
                    // collection id; substringAfter returns the whole path when the delimiter is
                    // absent.
                    screenInfo.previousScreen =
                        substringAfter("/${PayloadType.VIDEO.value}/")
                    updateCurrentScreen(AnalyticsScreen.VIDEOPLAYER)
                    appendLrapQuery()
                }
                contains("/show/") -> {
                    screenInfo.showOrVideoName = substringAfter("/show/")
                    updateCurrentScreen(AnalyticsScreen.SHOW)
                    screenInfo.screenSection = "show"
                }
                contains("/playlist/") -> {
                    screenInfo.showOrVideoName = substringAfter("/playlist/")
                    updateCurrentScreen(AnalyticsScreen.PLAYLIST)
                    screenInfo.screenSection = "collection"
                }
                contains("/channel/") -> {
                    screenInfo.showOrVideoName = substringAfter("/channel/")
                    updateCurrentScreen(AnalyticsScreen.CHANNEL)
                    screenInfo.screenSection = "channel"
                    appendLrapQuery()
                }
                contains(AnalyticsScreen.HOME.value) -> {
                    updateCurrentScreen(AnalyticsScreen.HOME)
                }
                contains(AnalyticsScreen.SHOWS.value) -> {
                    updateCurrentScreen(AnalyticsScreen.SHOWS)
                }
                contains(AnalyticsScreen.SPORTS.value) -> {
                    updateCurrentScreen(AnalyticsScreen.SPORTS)
                }
                contains(AnalyticsScreen.SEARCH.value) -> {
                    updateCurrentScreen(AnalyticsScreen.SEARCH)
                }
                contains(AnalyticsScreen.MYLIST.value) -> {
                    updateCurrentScreen(AnalyticsScreen.MYLIST)
                }
                // A genre path maps to home only when the screen type already holds the home value
                // from earlier state.
                destinationPath.contains("/genre/") &&
                    screenInfo.screenType == AnalyticsScreen.HOME.value -> {
                    updateCurrentScreen(AnalyticsScreen.HOME)
                }
                else -> {
                    // The fallback screen name is the path with every slash removed; for example,
                    // "/foo/bar" becomes "foobar".
                    screenInfoRepository.setCurrentScreen(destinationPath.replace("/", ""))
                }
            }
        }
        reportScreenLoad(
            event = event,
            universalId = universalId.orEmpty(),
            isRefresh = isRefresh
        )
    }

    /**
     * A pending id is written into sectionPath as "?<param>=<id>", which is reported as the screen
     * URI. The id is then cleared, so only the next video or channel load carries it.
     */
    private fun appendLrapQuery() {
        if (lrapBrowseEventHelper.isLrapEventPending()) {
            screenInfoRepository.screenInfo.setSectionPath("?${eventsQueryParams.getLrapParamName()}=${lrapBrowseEventHelper.getLrapEventId()}")
            lrapBrowseEventHelper.clearLrapEvent()
        }
    }

    private fun updateCurrentScreen(screen: AnalyticsScreen) {
        screenInfoRepository.setCurrentScreen(screen.value, true)
    }

    private fun isNewEvent(request: PageLoadRequest): Boolean {
        // A request counts as new when the path changed, when the current screen differs from the
        // one stored last time, or when it is a refresh. With no earlier request the stored path
        // is null, so a non-null path counts as new.
        return lastTemplateEvent?.path != request.path ||
            screenInfoRepository.getCurrentScreen() != lastScreenUri ||
            request.isRefresh
    }

    private fun reportScreenLoad(
        event: BaseAnalyticsEvent,
        universalId: String,
        isRefresh: Boolean
    ) {
        // Timing comes only from a PageLoadTimingEvent whose attributes are a HashMap. loadingTime
        // must be a whole-number string, since toLong throws otherwise. Missing values give a load
        // time of 0 and an empty route id, and the paint time is fixed at 1.
        val times = event as? PageLoadTimingEvent

        browseEventUseCase.triggerBrowseEvent(
            contentLoadTime = (times?.attributes as? HashMap<String, String>)?.get("loadingTime")?.toLong()
                ?: 0,
            screenPaintTime = 1,
            contentId = screenInfoRepository.screenInfo.contentId,
            routeId = (times?.attributes as? HashMap<String, String>)?.get("routeId") ?: "",
            universalId = universalId,
            isRefresh = isRefresh
        )
    }
}
