/*
 * Turns UI clicks (collection item taps, rail clicks, element clicks, back presses and pending
 * JSON clicks) into interaction-click payloads sent through AnalyticsRepository. Play-type clicks
 * on videos and channels also produce a player start event through the injected ClickEventTracker.
 * Every entry point builds an AnalyticsEvent and passes it to triggerClickContext. That method
 * derives a location string from the current screen, previous screen and session id in
 * ScreenTrackingRepository, fills the payload and records the navigation on the shared screen
 * info. Collection item clicks first go through resolveTargetPair, which writes the collectionId
 * and access fields that triggerClickContext copies into this payload and later ones.
 */
package com.veltavo.plus.analytics.domain.usecases.click

import com.veltavo.android.events.payloads.InteractionClickPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.utils.isNotNullOrEmpty
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.events.BackPressedClickEvent
import com.veltavo.plus.analytics.models.events.CollectionItemClickEvent
import com.veltavo.plus.analytics.models.events.ElementClickEvent
import com.veltavo.plus.analytics.models.events.RailClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import com.veltavo.plus.common.jip.hasJipChannelInContainer
import org.json.JSONObject

/**
 * Holds mutable collectionId and access fields across calls, so one instance carries click context
 * from one event to the next; cast calls are delegated to clickEventHandler.
 */
class ClickEventTracker2(
    private val lunaSDK: LunaSdk,
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val clickEventHandler: com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker,
    private val clickPayloadProvider: ClickEventReporter
) : PlayerClickEventTracker, com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker, ClickUseCase {

    /**
     * Handles taps on collection items: it may report a playback start, then resolves the default
     * element and content type, and sends one interaction payload whose fullLocation comes from
     * buildInteractionKey.
     */
    override fun triggerClickEvent(collectionItemClickEvent: CollectionItemClickEvent) {
        val clickedItem = collectionItemClickEvent.collectionItem
        val isMovie = clickedItem.type == ComponentType.MovieKind
        // Only MovieKind items supply a show universal id; every other type, StandaloneKind
        // included, passes an empty string.
        val universalId = if (isMovie) clickedItem.show?.universalId.orEmpty() else ""

        when {
            clickedItem.type == ComponentType.StandaloneKind -> {
                // A null video skips reporting, and trackPlayAction ignores any element other than
                // PLAY, PLAYBUTTON or RESTART.
                clickedItem.video?.let { video ->
                    trackPlayAction(video.id, collectionItemClickEvent.element, video.isLive, universalId)
                }
            }

            // Series items report a start only if hasJipChannelInContainer accepts their channel;
            // a null isLive counts as not live.
            clickedItem.type == ComponentType.SeriesKind && hasJipChannelInContainer(clickedItem.channel) -> {
                clickedItem.channel?.let { channel ->
                    trackPlayAction(channel.id, collectionItemClickEvent.element, channel.isLive ?: false)
                }
            }
        }

        val heroType = collectionItemClickEvent.location
        // A missing sub-location becomes an empty hero id, so the key ends with a bare '|'.
        val heroId = collectionItemClickEvent.subLocation ?: ""

        val trackingId = buildInteractionKey(
            collectionItem = clickedItem, heroType = heroType, heroId = heroId
        )

        // Must run before triggerClickContext, because it refreshes the collectionId and access
        // fields that the payload reads.
        val (defaultElement, contentType) = resolveTargetPair(clickedItem)
        // An explicit element on the event overrides the type-based default.
        val element = collectionItemClickEvent.element?.value ?: defaultElement

        triggerClickContext(
            clickEvent = AnalyticsEvent(
                actionName = element,
                contentId = clickedItem.collectionId,
                universalId = universalId,
                siteBuilderId = clickedItem.siteBuilderId,
                locationPosition = collectionItemClickEvent.position,
                contentType = contentType,
                targetUri = "${resolveContentType(clickedItem).value}/${clickedItem.name}",
                targetText = collectionItemClickEvent.targetText ?: clickedItem.name,
                railType = collectionItemClickEvent.railType,
                subLocation = collectionItemClickEvent.subLocation,
                personalized = collectionItemClickEvent.personalized,
                fullLocation = trackingId,
            )
        )
    }

    /**
     * Returns the default element and the content type of the clicked item,
     * and remembers its collection id and access type for the next click payload.
     */
    private fun resolveTargetPair(
        collectionItem: CollectionItem
    ): Pair<String, String?> {
        var element: String
        var contentType: String? = null
        // Overwritten on every collection item click and never cleared in this class, so later
        // rail, back and refresh payloads still carry the last item's id.
        collectionId = collectionItem.collectionId

        when {
            collectionItem.type == ComponentType.MovieKind -> {
                element = PayloadElementType.SHOWS.value
                // access changes only when the primary channel reports hasAccess; otherwise the
                // value from an earlier click stays.
                collectionItem.show?.primaryChannel?.hasAccess?.let {
                    access = resolveAccessType(it)
                }
                contentType = "show"
            }

            collectionItem.type == ComponentType.StandaloneKind -> {
                element = PayloadElementType.EPISODEDETAILS.value
                contentType = "video"
                // A null video or null isLocked counts as not accessible, giving LOCKED, or
                // NOT_AUTHORIZED for anonymous users.
                access = resolveAccessType(collectionItem.video?.isLocked == false)
            }

            collectionItem.type == ComponentType.CollectionKind || collectionItem.type == ComponentType.UnknownKind -> {
                element = PayloadElementType.SHOWS.value
                // Collection and unknown items also store their id on the shared screen info.
                screenInfoRepository.getScreenInfo().collectionId = collectionItem.collectionId
                contentType = "collection"
            }

            collectionItem.type == ComponentType.SeriesKind -> {
                element = PayloadElementType.CHANNEL.value
                contentType = "channel"
            }

            else -> {
                // Other types keep the SHOWS element, no content type and whatever access an
                // earlier click set.
                element = PayloadElementType.SHOWS.value
            }
        }
        return Pair(element, contentType)
    }

    private fun buildInteractionKey(
        collectionItem: CollectionItem,
        heroType: String?,
        heroId: String
    ): String {
        val rawLocation = heroType ?: PayloadType.CONTENTGRID.value
        val screenName = screenInfoRepository.getCurrentScreen()
        val previousScreen = screenInfoRepository.getPreviousScreen()
        val sessionId = screenInfoRepository.getSessionId()

        // For example, screen H starting with the home value, previous screen P, location L and
        // hero id X gives 'H/P|L|X'. On a shows screen with a session the result is just 'L';
        // otherwise it is 'H|L|X'.
        val id = when {
            isHomeScreen(screenName) && previousScreen.isNotNullOrEmpty() ->
                "$screenName/$previousScreen|$rawLocation|${heroId}"

            isShowsScreen(screenName) && sessionId.isNotNullOrEmpty() -> rawLocation
            else ->
                "$screenName|$rawLocation|${heroId}"
        }
        return id
    }

    private fun resolveContentType(collectionItem: CollectionItem): AnalyticsScreen =
        when {
            collectionItem.type == ComponentType.MovieKind -> AnalyticsScreen.SHOW
            collectionItem.type == ComponentType.StandaloneKind -> AnalyticsScreen.VIDEO
            collectionItem.type == ComponentType.SeriesKind -> AnalyticsScreen.CHANNEL
            else -> AnalyticsScreen.SHOW
        }

    /**
     * Rebuilds a click from the nested 'payload' object; if it is missing, every field is empty.
     * The screen name becomes targetUri, so a non-empty one goes through applyClickNavigation.
     */
    override fun onPending(json: JSONObject) {
        val payload = json.optJSONObject("payload")
        val element: String = payload?.optString("element").orEmpty()
        val screenName: String = payload?.optString("screenName").orEmpty()
        val targetText: String = payload?.optString("targetText").orEmpty()
        val location: String = payload?.optString("location").orEmpty()
        val clickEvent = AnalyticsEvent(
            actionName = element,
            targetUri = screenName, targetText = targetText,
            location = location
        )

        triggerClickContext(clickEvent)
    }

    /**
     * Anonymous sessions are reported as NOT_AUTHORIZED whatever the item's access flag says.
     */
    private fun resolveAccessType(isAccessible: Boolean) = when {
        lunaSDK.userFeature.sessionState.isAnonymous -> AccessType.NOT_AUTHORIZED
        isAccessible -> AccessType.ACCESSIBLE
        else -> AccessType.LOCKED
    }

    /**
     * Only ENDCARD maps to END_CARD; every other element, and null, is treated as user initiated.
     */
    private fun resolvePlaybackType(element: PayloadElementType?): PlaybackType {
        return when(element) {
            PayloadElementType.ENDCARD -> PlaybackType.END_CARD
            else -> PlaybackType.USER_INITIATED
        }
    }

    /**
     * Prefix match: any screen name starting with the home value counts.
     */
    private fun isHomeScreen(screenName: String) =
        screenName.startsWith(AnalyticsScreen.HOME.value)

    private fun isShowsScreen(screenName: String) =
        screenName.startsWith(AnalyticsScreen.SHOWS.value)

    private fun setTargetUri(heroPayload: InteractionClickPayload, targetUri: String) {
        // Appends the selected season when the target has no sub-path yet
        val newTargetUri = if (!targetUri.contains('/')
            && screenInfoRepository.getScreenInfo().selectedSeason.isNotEmpty()
        ) "$targetUri/${screenInfoRepository.getScreenInfo().selectedSeason}" else targetUri
        // For example, target T with selected season S becomes 'T/S' before resolveScreenName maps
        // it. A target that already contains '/', or an empty season, is passed on unchanged.
        heroPayload.apply {
            this.targetURI = screenInfoRepository.resolveScreenName(newTargetUri)
        }
    }

    private fun updateScreenInfo(
        clickEvent: AnalyticsEvent,
        targetPageScreenName: String
    ) {
        // Mutates the repository's screen info in place. A null or empty contentId keeps the
        // previously stored navigationContentId, while the position is always overwritten.
        screenInfoRepository.getScreenInfo().apply {
            navigationLocation = targetPageScreenName
            navigationElement = clickEvent.actionName
            navigationTargetText = clickEvent.targetText
            if (clickEvent.contentId.isNotNullOrEmpty()) {
                navigationContentId = clickEvent.contentId
            }
                navigationPosition = clickEvent.locationPosition
        }
    }

    private fun applyClickNavigation(
        heroClickEvent: AnalyticsEvent,
        targetPageScreenName: String,
        newScreenInfo: String,
        heroPayload: InteractionClickPayload
    ) {
        when {
            // A non-empty target stores the computed full location, not the target name, as
            // navigationLocation. It then sets the payload URI and clears the season selection for
            // any click other than the season picker.
            targetPageScreenName.isNotEmpty() -> {
                updateScreenInfo(
                    clickEvent = heroClickEvent,
                    targetPageScreenName = newScreenInfo
                )
                setTargetUri(
                    heroPayload = heroPayload,
                    targetUri = targetPageScreenName
                )

                if (heroClickEvent.actionName != PayloadElementType.SEASONPICKER.value) {
                    screenInfoRepository.getScreenInfo().seasonSelection = ""
                }
            }

            // With an empty target only navigationLocation is stored, and it is skipped when the
            // location contains the video player value.
            !newScreenInfo.contains(AnalyticsScreen.VIDEOPLAYER.value) -> {
                screenInfoRepository.getScreenInfo()
                    .navigationLocation = newScreenInfo
            }
        }
    }

    /**
     * Set by resolveTargetPair and copied into every interaction payload while non-null.
     */
    private var collectionId: String? = null
    private var access: AccessType? = null

    private fun trackPlayAction(
        videoId: String?,
        action: PayloadElementType?,
        isLive: Boolean,
        heroId: String = "",
    ) {
        // Only play, play-button and restart clicks send a player start event; all other actions
        // do nothing.
        when (action) {
            PayloadElementType.PLAY,
            PayloadElementType.PLAYBUTTON,
            PayloadElementType.RESTART -> trackCastEvent(
                videoId,
                isLive,
                VideoPlayerPayload.ActionType.START_CLICK,
                resolvePlaybackType(action),
                heroId
            )
            else -> {}
        }
    }


    /**
     * Rail clicks always set fullLocation. The home test here is an exact name match rather than
     * isHomeScreen's prefix match.
     */
    override fun triggerClickDetails(railsClickEvent: RailClickEvent) {
        val screenName = screenInfoRepository.getCurrentScreen()

        val targetPageId =
            if (screenName == AnalyticsScreen.HOME.value) {
                "${screenName}/${screenInfoRepository.getPreviousScreen()}|${railsClickEvent.location}|${railsClickEvent.subLocation}"
            } else {
                "${screenName}|${railsClickEvent.location}|${railsClickEvent.subLocation}"
            }
        triggerClickContext(
            AnalyticsEvent(
                actionName = railsClickEvent.element,
                contentId = railsClickEvent.contentId,
                universalId = railsClickEvent.universalId,
                locationPosition = railsClickEvent.position,
                contentType = railsClickEvent.contentType,
                targetUri = railsClickEvent.targetUri,
                targetText = railsClickEvent.targetText,
                subLocation = railsClickEvent.subLocation,
                personalized = railsClickEvent.personalized,
                fullLocation = targetPageId
            )
        )
    }

    /**
     * The location is 'screen/subLocation|location'; a null subLocation gives 'screen/|location'.
     */
    override fun triggerClickTarget(pageSelectedEvent: ElementClickEvent) {
        val currentScreenInfo = screenInfoRepository.getCurrentScreen()
        val targetId =
            currentScreenInfo + '/' + (pageSelectedEvent.subLocation
                ?: "") + '|' + pageSelectedEvent.location

        triggerClickContext(
            AnalyticsEvent(
                actionName = pageSelectedEvent.element.value,
                locationPosition = pageSelectedEvent.position,
                location = pageSelectedEvent.location,
                targetUri = pageSelectedEvent.targetUri,
                targetText = pageSelectedEvent.targetText,
                subLocation = pageSelectedEvent.subLocation,
                fullLocation = targetId
            )
        )
    }

    /**
     * Every interaction click ends here: this method resolves the location string, fills the
     * provider's payload, updates navigation state and tracks the payload.
     */
    override fun triggerClickContext(
        clickEvent: AnalyticsEvent
    ) {
        val navContextTargetPageId: String
        val screenName = screenInfoRepository.getCurrentScreen()
        val sessionId = screenInfoRepository.getSessionId()
        val previousScreen = screenInfoRepository.getPreviousScreen()
        // A prebuilt full location wins unless the shows screen has a session
        navContextTargetPageId = when {
            // For example, shows screen S with session A, no location, the action equal to the
            // SHOWS value and subLocation X gives 'S/A|<CONTENTGRID value>|X'; with location L it
            // gives 'S/A|L|X'.
            isShowsScreen(screenName) && sessionId.isNotEmpty() ->
                "$screenName/" +
                        sessionId +
                        (when {
                            clickEvent.location.isNotNullOrEmpty() -> "|" + clickEvent.location
                            clickEvent.actionName == AnalyticsScreen.SHOWS.value ->
                                "|" +
                                        PayloadType.CONTENTGRID.value
                            else -> ""
                        }) +
                        (if (clickEvent.actionName == AnalyticsScreen.SHOWS.value && clickEvent.subLocation
                                .isNotNullOrEmpty()
                        ) "|" + clickEvent.subLocation else "")

            // Prebuilt locations from collection, rail and element clicks are used as they are.
            clickEvent.fullLocation != null -> clickEvent.fullLocation

            // Events without fullLocation, such as back, refresh and pending clicks, build their
            // own location; for example, home H with previous P, location L and no sub-location
            // gives 'H/P|L|'.
            isHomeScreen(screenName) && previousScreen.isNotEmpty() ->
                "$screenName/" +
                        previousScreen +
                        '|' +
                        clickEvent.location +
                        '|' +
                        (clickEvent.subLocation ?: "")


            else ->
                screenName +
                        '|' +
                        clickEvent.location +
                        '|' +
                        (clickEvent.subLocation ?: "")

        }
        clickPayloadProvider.createInteractionClickPayload().apply {
            this.screenName = screenName
            this.screenURI = screenInfoRepository.getScreenInfo().screenUri
            this.contentId = clickEvent.contentId ?: ""
            this.location = navContextTargetPageId
            this.locationPosition = clickEvent.locationPosition
            this.element = clickEvent.actionName
            this.holdClick = clickEvent.holdClick
            this.universalId = clickEvent.universalId
            // collectionId and access come from the last resolveTargetPair call, not from this
            // event.
            this@ClickEventTracker2.collectionId?.let {
                this.collectionId = it
            }
            this@ClickEventTracker2.access?.let {
                this.access = it
            }
            clickEvent.railType?.let {
                this.railType = it
            }
            this.targetText = clickEvent.targetText
            this.personalized = clickEvent.personalized
            this.siteBuilderId = clickEvent.siteBuilderId.orEmpty()
            // Runs inside apply so that setTargetUri writes targetURI on this payload before it is
            // tracked.
            clickEvent.targetUri?.let { targetPageScreenName ->
                applyClickNavigation(
                    heroClickEvent = clickEvent,
                    targetPageScreenName = targetPageScreenName,
                    heroPayload = this,
                    newScreenInfo = navContextTargetPageId
                )
            }
            clickEvent.contentType?.let {
                contentType = it
                // The content type is also kept on the shared screen info.
                screenInfoRepository.getScreenInfo().contentType = it
            }
            screenInfoRepository.getScreenInfo().searchTerm?.let { searchTerm ->
                if (screenName == AnalyticsScreen.SEARCH.value) {
                    this.searchTerm = searchTerm
                }
            }
        }.also {
            // Runs after every field, including those set by applyClickNavigation, has been
            // filled.
            analyticsRepository.trackEvent(payload = it)
        }
    }

    /**
     * Back presses report BACKBUTTON. Only when there is a previous screen are its URI and
     * position 0 sent, and the navigation update triggered.
     */
    override fun triggerClickSource(backPressedClickEvent: BackPressedClickEvent) {
        if (backPressedClickEvent.hasPreviousScreen) {
            triggerClickContext(
                AnalyticsEvent(
                    actionName = PayloadElementType.BACKBUTTON.value,
                    locationPosition = 0,
                    targetUri = screenInfoRepository.getScreenInfo().previousScreenUri
                )
            )
        } else {
            // With no targetUri, applyClickNavigation is skipped and the location comes from the
            // screen-based branches.
            triggerClickContext(
                AnalyticsEvent(
                    actionName = PayloadElementType.BACKBUTTON.value,
                )
            )
        }
    }

    /**
     * Both cast methods pass their arguments unchanged to clickEventHandler.
     */
    override fun trackCastEvent(
        videoId: String?,
        isLive: Boolean?,
        action: VideoPlayerPayload.ActionType?,
        playbackType: PlaybackType,
        universalId: String
    ) {
        clickEventHandler.trackCastEvent(videoId, isLive, action, playbackType, universalId)
    }

    override fun triggerCastEvent(action: VideoPlayerPayload.ActionType?, videoId: String?, playbackType: PlaybackType
    ) {
        clickEventHandler.triggerCastEvent(action, videoId, playbackType)
    }

}
