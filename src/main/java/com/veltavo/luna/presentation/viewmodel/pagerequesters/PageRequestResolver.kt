/*
 * Maps a selected item to the requester that will post its page load request. Every requester
 * created here shares one EventLiveData, which observers get through getPageLoadEvents.
 * createForItem dispatches on the item's class and createForComponent checks for a playlist
 * component, both ending in createRequester. That method, in turn, falls back to
 * createDefaultRequester, which tests taxonomy, series, live video and standalone cases in a fixed
 * order. Unknown items may switch the navigation tab as a side effect of creating the requester.
 */
package com.veltavo.luna.presentation.viewmodel.pagerequesters

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Route
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.domain.PageLink
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.features.MainNavigationTabSwitchParams
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.isUrl
import com.veltavo.newCommons.EventLiveData

/**
 * When a user selects an item the PageRequestResolver decides which [PageRequester] handles it.
 */
internal class PageRequestResolver(private val navigationFeature: PageNavigationController) {
    /**
     * One stream for all requesters, so a single observer receives every request no matter which
     * requester posted it.
     */
    private val pageLoadEvents = EventLiveData<PageLoadRequest>()

    // Index of the navigation item whose route matches the first valid route of the item's link, or -1.
    private fun findNavigationIndex(link: CollectionItem) = navigationFeature.domainItems
        .indexOfFirst {
            (it as? PageLink)?.routeUrl == link.link?.routes?.filterIsInstance<Route.Valid>()?.firstOrNull()?.url
        }

    /**
     * Unknown kinds are checked before MovieKind, and every other kind goes to the default chain.
     */
    fun createRequester(item: CollectionItem): PageRequester =
        when {
            isUnknown(item) -> {
                // A match switches the tab right away and returns an IndexPageRequester. For
                // example, a match at index 2 emits a switch to tab 2. Without a match, the item's
                // link is followed instead.
                findNavigationIndex(item)
                    .takeIf { it >= 0 }
                    ?.let { index ->
                        navigateToIndex(index)
                        IndexPageRequester()
                    } ?: LinkPageRequester(pageLoadEvents, item)
            }
            isEpisode(item) -> ShowPageRequester(pageLoadEvents, item)
            else -> createDefaultRequester(item)
        }

    /**
     * Only a component whose componentId is exactly "playlist" gets a playlist requester, and
     * every other component goes through the item-based rules.
     */
    fun createForComponent(component: LunaComponent, item: CollectionItem): PageRequester =
        if (component.componentId == "playlist") {
            PlaylistPageRequester(pageLoadEvents, component, item)
        } else createRequester(item)

    /**
     * Video items skip the type rules and go straight to a VideoPageRequester, while any other
     * class throws UnsupportedOperationException.
     */
    fun createForItem(component: LunaComponent, item: Any): PageRequester =
        when (item) {
            is CollectionItem -> createForComponent(component, item)
            is Video -> VideoPageRequester(pageLoadEvents, item)
            else -> throw unsupportedItemError(item)
        }

    /**
     * Order matters here: an item with a taxonomy url is handled as taxonomy even when it is a
     * SeriesKind or StandaloneKind.
     */
    fun createDefaultRequester(item: CollectionItem): PageRequester =
        when {
            item.taxonomy?.url.isUrl() -> TaxonomyPageRequester(pageLoadEvents, item.taxonomy!!)
            item.type == ComponentType.SeriesKind -> ChannelPageRequester(pageLoadEvents, item.channel!!)
            // A live video with a channel opens the channel page and passes the video along as a
            // template item. This check comes before the StandaloneKind check, so even a
            // standalone live video goes to the channel.
            item.video?.isLive == true && item.video?.channel != null -> {
                ChannelPageRequester(pageLoadEvents, item.video?.channel!!, item.video)
            }
            item.type == ComponentType.StandaloneKind -> {
                VideoPageRequester(pageLoadEvents, item.video!!)
            }
            else -> throw unsupportedItemError(item)
        }

    /**
     * Exposes the shared stream that every requester from this resolver posts to.
     */
    fun getPageLoadEvents(): EventLiveData<PageLoadRequest> = pageLoadEvents
    /**
     * Delegates to the navigation bar controller by item type, and any type other than the three
     * listed returns false.
     */
    fun canNavigate(item: CollectionItem) = when (item.type) {
        ComponentType.SeriesKind -> navigationFeature.navigationBarController.canNavigateToChannel(item.channel!!)
        ComponentType.MovieKind -> navigationFeature.navigationBarController.canNavigateToShow(item.show!!)
        ComponentType.StandaloneKind -> navigationFeature.navigationBarController.canNavigateToVideo(item.video!!)
        else -> false
    }

    /**
     * Switches the main navigation to the tab at [index].
     */
    fun navigateToIndex(index: Int) = navigationFeature.emitTabSwitch(MainNavigationTabSwitchParams(index, true))

    /**
     * Items of unknown kind are matched against the navigation items first, otherwise their link is followed.
     */
    private fun isUnknown(item: CollectionItem) = item.type is ComponentType.UnknownKind

    /**
     * Items handled by [ShowPageRequester].
     */
    private fun isEpisode(item: CollectionItem) = item.type is ComponentType.MovieKind

    /**
     * The message is built from the item's string form.
     */
    private fun unsupportedItemError(item: Any) = UnsupportedOperationException("$item selected not supported.")
}
