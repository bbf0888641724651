/*
 * Forwards presentation-layer analytics calls to the injected AnalyticsFacade, which is the only
 * state the class holds, so any screen name, screen source or index it sets lives in the facade.
 * Most methods pass their arguments through unchanged. A few build an event object first
 * (collection-item, element, back-press and generic AnalyticsEvent clicks) and rename or merge
 * fields on the way. The class is open so that screen ViewModels can inherit these helpers from
 * DisposableViewModel's subclass chain.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.android.events.payloads.FormPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.events.BackPressedClickEvent
import com.veltavo.plus.analytics.models.events.CollectionItemClickEvent
import com.veltavo.plus.analytics.models.events.ElementClickEvent
import com.veltavo.plus.analytics.models.events.RailClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.DisplayType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorTypePostfix
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType
import com.veltavo.plus.analytics.services.AnalyticsFacade
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.video.models.ListVideoModel

/**
 * Kotlin's default deprecation level is a warning, so code that references this class still
 * compiles but is flagged.
 */
@Deprecated(message = "We should not continue to expose Analytics service actions to presentation layer")
open class AnalyticsTrackingViewModel(
    private val analyticsService: AnalyticsFacade,
) : DisposableViewModel() {

    /**
     * Wraps the item in a CollectionItemClickEvent. Here locationContainer becomes the event's
     * location and parentCollectionId its subLocation, so a rail "Featured" inside collection
     * "abc" is reported as location "Featured", subLocation "abc".
     */
    internal fun collectionItemClickEvent(
        item: CollectionItem,
        index: Int,
        locationContainer: String? = null,
        targetText: String? = null,
        railType: InteractionBasePayload.RailType? = null,
        element: PayloadElementType? = null,
        parentCollectionId: String? = null,
        isPersonalized: Boolean = false,
    ) {
        analyticsService.triggerClickEvent(
            CollectionItemClickEvent(
                collectionItem = item,
                position = index,
                location = locationContainer,
                subLocation = parentCollectionId,
                targetText = targetText,
                railType = railType,
                element = element,
                personalized = isPersonalized,
            ),
        )
    }

    /**
     * The message and CTA list are passed through as given, and an empty list is forwarded as is.
     */
    internal fun sendErrorActions(message: String, errorActions: List<ErrorPayload.ErrorCTA>) {
        analyticsService.triggerErrorCtas(message, errorActions)
    }

    /**
     * Uses the facade's trackScreenView, unlike the two methods below, which use trackScreen with
     * a shouldTrack flag.
     */
    internal fun trackScreen(screenName: String) {
        analyticsService.trackScreenView(screenName)
    }

    /**
     * With the default shouldTrack of false, the facade gets the name together with false;
     * whatever that flag changes is decided inside the facade.
     */
    internal fun setCurrentScreen(screenName: String, shouldTrack: Boolean = false) {
        analyticsService.trackScreen(screenName, shouldTrack)
    }

    /**
     * Compares with plain string equality, so "Home" against a current "home" counts as a change
     * and is sent. An identical name is skipped entirely, even when shouldTrack is true.
     */
    internal fun trackScreenIfChanged(screenName: String, shouldTrack: Boolean = false) {
        if (analyticsService.getCurrentScreenName() != screenName) {
            analyticsService.trackScreen(screenName, shouldTrack)
        }
    }

    /**
     * A click on one of the screen's elements: the action (element type), the screen it leads to
     * and the element's text.
     */
    internal fun trackInteraction(actionTaken: String, targetScreen: String? = null, elementText: String? = null) {
        // Every field not passed here takes triggerClickEvent's defaults: index 0, empty
        // universalId and location, and a null contentId.
        triggerClickEvent(element = actionTaken, targetScreen = targetScreen, targetText = elementText)
    }

    fun trackPage(pageName: String) {
        analyticsService.trackPage(pageName)
    }

    /**
     * Sends no event; it only stores the source in the facade, and null is forwarded unchanged.
     */
    internal fun trackAction(screenSource: String?) {
        analyticsService.setScreenSource(screenSource)
    }

    fun trackAuthentication(actionType: AuthenticationPayload.ActionType) {
        analyticsService.triggerAuthenticationEvent(actionType)
    }

    internal fun triggerBackPressedClickEvent(shouldTrack: Boolean = false) {
        // Routed through triggerClickSource rather than triggerClickContext, carrying only the
        // shouldTrack flag.
        analyticsService.triggerClickSource(
            BackPressedClickEvent(shouldTrack),
        )
    }

    fun triggerBrowseEvent(
        startTime: Long,
        endTime: Long,
        contentId: String = "",
        sortOrder: String = "",
    ) {
        // Only the start time, end time and contentId reach the facade; contentId defaults to the
        // empty string.
        analyticsService.triggerBrowseEvent(startTime, endTime, contentId)
    }

    /** A click on a menu link: its text at [position], as content types, leading to [targetModuleName]. */
    internal fun trackClick(
        actionType: String,
        position: Int,
        contentMajorType: String,
        contentMinorType: String,
        targetModuleName: String?,
    ) = triggerClickEvent(
        element = actionType,
        elementTitle = contentMajorType,
        index = position,
        targetScreen = targetModuleName,
        targetText = contentMinorType,
    )

    /**
     * Builds one AnalyticsEvent from several optional inputs, each resolved by a fallback, and
     * sends it via triggerClickContext.
     */
    internal fun triggerClickEvent(
        element: String,
        elementTitle: String? = null,
        universalId: String = "",
        parentName: String? = null,
        index: Int = 0,
        locationContainer: String = "",
        targetScreen: String? = null,
        targetText: String? = null,
        linkText: String = "",
        railType: InteractionBasePayload.RailType? = null,
        parentCollectionId: String? = null,
        isLocked: Boolean = false,
        alternateId: String? = null,
    ) {
        analyticsService.triggerClickContext(
            AnalyticsEvent(
                actionName = element,
                contentId = alternateId ?: elementTitle,
                universalId = universalId,
                locationPosition = index,
                targetUri = targetScreen,
                targetText = targetText ?: linkText,
                railType = railType,
                location = locationContainer,
                subLocation = parentName ?: parentCollectionId,
            ),
        )
    }

    /**
     * By default the error code and the error name are both ErrorCode.DEFAULT_ERROR as a string,
     * shown fullscreen with severity ERROR.
     */
    internal fun triggerErrorEvent(
        actionType: ErrorPayload.ActionType,
        typePrefix: ErrorCategory,
        typePostfix: ErrorTypePostfix,
        errorCode: String = ErrorCode.DEFAULT_ERROR.toString(),
        errorName: String = ErrorCode.DEFAULT_ERROR.toString(),
        display: DisplayType = DisplayType.FULLSCREEN,
        errorMessage: String = "",
        list: List<ErrorPayload.ErrorCTA>? = null,
        severity: ErrorPayload.Severity = ErrorPayload.Severity.ERROR,
        details: ErrorPayload.ContentDetails? = null,
        universalId: String = "",
    ) {
        // Arguments are positional, so their order has to match the facade's parameter order
        // exactly.
        analyticsService.triggerErrorEvent(actionType, typePrefix, typePostfix, errorCode, errorName, display, errorMessage, list, severity, details, universalId)
    }

    /** An error reported by a screen in its own terms: [title] is the error's name, [domain] its message. */
    internal fun triggerErrorEvent(type: ErrorPayload.ActionType, category: ErrorCategory, typePrefix: ErrorTypePostfix, code: String, title: String, domain: String) =
        triggerErrorEvent(actionType = type, typePrefix = category, typePostfix = typePrefix, errorCode = code, errorName = title, errorMessage = domain)

    internal fun sendPendingEvents() {
        // Its only action is clearing the facade's browse state.
        analyticsService.clearBrowseState()
    }

    fun triggerFormEvent(action: FormPayload.ActionType, fieldName: String?, fieldValue: String?) {
        analyticsService.triggerFormEvent(action, fieldName, fieldValue)
    }

    fun triggerHeroEvent(heroModel: HeroModel, index: Int) {
        // Index is the hero's position and is forwarded as given.
        analyticsService.triggerHeroImpression(heroModel, index)
    }

    /**
     * Impressions default to a horizontally scrolling rail leading to "collection". Both elementId
     * and elementTitle default to "" rather than null.
     */
    internal fun triggerImpressionEvent(
        elementId: String? = "",
        index: Int? = 0,
        locationContainer: String = "",
        elementTitle: String? = "",
        targetText: String = "",
        targetScreen: String = "collection",
        railType: InteractionBasePayload.RailType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
        parentName: String? = null,
        contentTitle: String? = null,
        accessType: AccessType? = AccessType.ACCESSIBLE,
        isLocked: Boolean = false,
        parentCollectionId: String = "",
        universalId: String = "",
        sectionTitle: String? = null,
        alternateId: String? = null,
    ) {
        analyticsService.triggerImpressionEvent(
            contentId = elementId,
            position = index,
            locationContainer = locationContainer,
            locationDetail = elementTitle,
            targetText = targetText,
            targetScreen = targetScreen,
            railType = railType,
            network = parentName,
            collectionId = contentTitle,
            access = if (isLocked) AccessType.LOCKED else accessType,
            parentCollectionId = parentCollectionId,
            universalId = universalId,
            homeSectionId = sectionTitle,
        )
    }

    internal fun trackErrorMessage(errorMessage: String) {
        analyticsService.triggerErrorMessage(errorMessage)
    }

    /**
     * Each list model type has its own facade call: channels go to collection, links to card,
     * shows to list-item, taxonomies to tile and videos to video impressions.
     */
    internal fun triggerChannelEvent(channelModel: ListChannelModel, index: Int) {
        analyticsService.triggerCollectionImpression(channelModel, index)
    }

    internal fun triggerListLinkEvent(listLinkModel: ListLinkModel, index: Int) {
        analyticsService.triggerCardImpression(listLinkModel, index)
    }

    internal fun triggerShowEvent(showModel: ListShowModel, index: Int) {
        analyticsService.triggerListItemImpression(showModel, index)
    }

    internal fun triggerTaxonomyEvent(taxonomyModel: ListTaxonomyModel, index: Int) {
        analyticsService.triggerTileImpression(taxonomyModel, index)
    }

    internal fun triggerVideoEvent(videoModel: ListVideoModel, index: Int) {
        analyticsService.triggerVideoImpression(videoModel, index)
    }

    fun triggerElementClickEvent(
        element: PayloadElementType,
        index: Int,
        locationContainer: String,
        parentName: String?,
        linkText: String,
        targetText: String?,
    ) {
        // ElementClickEvent is built from positional arguments, so reordering parameters here or
        // in its constructor silently swaps fields such as linkText and targetText.
        analyticsService.triggerClickTarget(
            event = ElementClickEvent(
                element,
                index,
                locationContainer,
                parentName,
                linkText,
                targetText,
            ),
        )
    }

    fun triggerRailClickEvent(railsClickEvent: RailClickEvent) {
        // The caller supplies a fully built RailClickEvent, and it is forwarded without change.
        analyticsService.triggerClickDetails(railsClickEvent)
    }

    fun triggerVideoPlayerEvent(
        deviceName: String?,
        isConnected: Boolean?,
        type: VideoPlayerPayload.ActionType? = null,
        playbackType: PlaybackType = PlaybackType.USER_INITIATED,
        universalId: String,
    ) {
        // Cast state is passed through with nullable device name, connection flag and action type.
        // Playback defaults to USER_INITIATED.
        analyticsService.trackCastEvent(deviceName, isConnected, type, playbackType, universalId)
    }

    fun setScreenIndex(index: Int) {
        // Stores the index in the facade and emits no event by itself.
        analyticsService.setScreenIndex(index)
    }
}
