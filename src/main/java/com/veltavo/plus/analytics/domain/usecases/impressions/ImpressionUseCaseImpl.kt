/*
 * Reports impressions of show, video, hero, taxonomy tile, channel and link card items. Each
 * item-specific trigger skips a model whose isExpanded flag is already set and sets it before
 * reporting. It then derives a target screen and access type and passes the item's fields to
 * triggerImpressionEvent. That method also drops any collection and content id pair this instance
 * has already sent, builds a location key from the current and previous screens, fills a fresh
 * payload from payloadProvider and hands it to the analytics repository. seenIds is the only state
 * kept between calls and is never cleared here.
 */
package com.veltavo.plus.analytics.domain.usecases.impressions

import com.veltavo.android.events.payloads.InteractionImpressionPayload
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.plus.analytics.mappers.PayloadValueMapper
import com.veltavo.plus.analytics.models.AnalyticsScreen
import com.veltavo.plus.analytics.models.payloadTypes.PayloadType
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import com.veltavo.plus.common.extensions.orZero
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.video.models.ListVideoModel
import kotlin.math.max

internal class ImpressionUseCaseImpl(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val lunaSDK: LunaSdk,
    private val screenNameUriGenerator: PayloadValueMapper,
    private val payloadProvider: () -> InteractionImpressionPayload = { InteractionImpressionPayload() }
) : ImpressionEventTracker {

    // Collection and content id pairs already reported; each is sent only once
    private val seenIds: MutableSet<String> = mutableSetOf()

    companion object {
        // A target screen equal to this value switches the target URI to the show path while the
        // content type stays "collection".
        const val COLLECTION_CONTENT_TYPE = "collection"
    }

    override fun triggerListItemImpression(showModel: ListShowModel, position: Int) {
        // The flag is set before sending, so the model is not retried even when the id-pair check
        // later drops the event.
        if (!showModel.isExpanded) {
            showModel.isExpanded = true

            // MovieKind maps to "show", StandaloneKind to "video", and every other type to
            // "collection".
            val targetScreen =
                if (showModel.type == ComponentType.MovieKind)
                    "show"
                else if (showModel.type == ComponentType.StandaloneKind)
                    "video"
                else "collection"

            // Access is null when there is no primary channel or its accessibility is unknown, and
            // triggerImpressionEvent then leaves access unset.
            val access = showModel.primaryChannel?.isAccessible?.let { isAccessible ->
                getAccessType(isAccessible)
            }

            // The model's own fields fill the payload slots as passed here; for example rating
            // becomes the parent collection id and imageUrl the universal id.
            triggerImpressionEvent(
                contentId = showModel.id,
                position = position,
                locationContainer = PayloadType.CONTENTGRID.value,
                locationDetail = showModel.logo,
                targetText = showModel.title,
                targetScreen = targetScreen,
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                collectionId = showModel.category,
                network = showModel.primaryChannel?.name.orEmpty(),
                access = access,
                personalized = showModel.isSelected,
                parentCollectionId = showModel.rating.orEmpty(),
                universalId = showModel.imageUrl,
                homeSectionId = showModel.subtitle,
            )
        }
    }

    // An unauthorized session wins over item accessibility: an accessible item still reports
    // NOT_AUTHORIZED when the session lacks authorization. Otherwise the result is ACCESSIBLE or
    // LOCKED.
    private fun getAccessType(isAccessible: Boolean): AccessType =
        if (lunaSDK.getSession().accessStatus.isNotAuthorized)
            AccessType.NOT_AUTHORIZED
        else if (isAccessible)
            AccessType.ACCESSIBLE
        else
            AccessType.LOCKED

    // Live videos are always "video". Episodes and clips are "video" on every screen except
    // MYLIST, and everything else is "collection"; for example, a clip on MYLIST reports
    // "collection".
    private fun getVideoContentType(videoModel: ListVideoModel): String =
        if (videoModel.isLive
            || (screenInfoRepository.getCurrentScreen() != AnalyticsScreen.MYLIST.value
                && (videoModel.videoType == VideoType.EPISODE.value
                || videoModel.videoType == VideoType.CLIP.value))
        ) {
            "video"
        } else {
            "collection"
        }

    // Null and negative positions become 0, so -3 reports 0 while 5 stays 5.
    private fun getLocationPosition(position: Int?): Int =
        max(position.orZero(), 0)

    override fun triggerVideoImpression(videoModel: ListVideoModel, position: Int) {
        if (!videoModel.isExpanded) {
            videoModel.isExpanded = true

            val contentType = getVideoContentType(videoModel)

            val networkName = videoModel.channel?.name
            getAccessType(videoModel.playbackAllowed)

            triggerImpressionEvent(
                contentId = videoModel.id,
                position = position,
                locationContainer = PayloadType.CONTENTGRID.value,
                locationDetail = videoModel.logo,
                targetText = videoModel.title,
                targetScreen = contentType,
                collectionId = videoModel.category,
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                access =
                if (videoModel.isLocked) {
                    AccessType.LOCKED
                } else {
                    AccessType.ACCESSIBLE
                },
                network = networkName.orEmpty(),
                personalized = videoModel.isSelected,
                parentCollectionId = videoModel.rating.orEmpty(),
                homeSectionId = videoModel.subtitle,
            )
        }
    }

    override fun triggerHeroImpression(heroModel: HeroModel, position: Int) {
        if (!heroModel.isExpanded) {
            heroModel.isExpanded = true

            // Heroes report LOCKED when not accessible and ACCESSIBLE otherwise, with no session
            // check.
            val accessType = if (!heroModel.isAccessible) AccessType.LOCKED else AccessType.ACCESSIBLE
            val targetType: String
            val targetScreen: String

            // Only MovieKind heroes forward their universalId as the payload's universal id;
            // standalone and other heroes send "".
            when (heroModel.componentType) {
                ComponentType.MovieKind -> {
                    targetScreen = "show"
                    targetType = heroModel.universalId
                }

                ComponentType.StandaloneKind -> {
                    targetScreen = "video"
                    targetType = ""
                }

                else -> {
                    targetScreen = "collection"
                    targetType = ""
                }
            }

            triggerImpressionEvent(
                contentId = heroModel.id,
                position = position,
                locationContainer = heroModel.locationContainer ?: PayloadType.HEROCAROUSEL.value,
                locationDetail = heroModel.logo,
                targetText = heroModel.titleContent.text ?: "",
                targetScreen = targetScreen,
                railType = InteractionBasePayload.RailType.AUTO_CAROUSEL,
                collectionId = heroModel.collectionId,
                access = accessType,
                personalized = heroModel.isPersonalized,
                parentCollectionId = heroModel.parentCollectionId,
                universalId = targetType,
                homeSectionId = heroModel.homeSectionId,
            )
        }
    }

    override fun triggerTileImpression(taxonomyModel: ListTaxonomyModel, position: Int) {
        if (!taxonomyModel.isExpanded) {
            taxonomyModel.isExpanded = true

            triggerImpressionEvent(
                contentId = taxonomyModel.id,
                position = position,
                locationContainer = PayloadType.CONTENTGRID.value,
                locationDetail = taxonomyModel.logo,
                targetText = taxonomyModel.title,
                targetScreen = "collection",
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                collectionId = taxonomyModel.category,
                personalized = taxonomyModel.isSelected,
                homeSectionId = taxonomyModel.subtitle,
            )
        }
    }

    override fun triggerCollectionImpression(channelModel: ListChannelModel, position: Int) {
        if (!channelModel.isExpanded) {
            channelModel.isExpanded = true

            // A channel with isJip set targets "video", and any other channel targets "channel".
            val targetScreen =
                if (channelModel.isJip) "video" else "channel"
            triggerImpressionEvent(
                contentId = channelModel.id,
                position = position,
                locationContainer = PayloadType.CONTENTGRID.value,
                locationDetail = channelModel.logo,
                targetText = channelModel.title,
                targetScreen = targetScreen,
                railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
                collectionId = channelModel.category,
                network = channelModel.networkTitle,
                access = if (channelModel.playbackDisallowed) AccessType.LOCKED else AccessType.ACCESSIBLE,
                personalized = channelModel.isSelected,
                homeSectionId = channelModel.subtitle,
            )
        }
    }

    override fun triggerCardImpression(listLinkModel: ListLinkModel, position: Int) {
        if (!listLinkModel.isExpanded) {
            listLinkModel.isExpanded = true

            // Network, access and rail type are not passed, so the defaults that the
            // ImpressionEventTracker declaration gives for them apply.
            triggerImpressionEvent(
                contentId = listLinkModel.id,
                position = position,
                locationContainer = PayloadType.CONTENTGRID.value,
                locationDetail = listLinkModel.logo,
                targetText = listLinkModel.title,
                targetScreen = "collection",
                collectionId = listLinkModel.category,
                personalized = listLinkModel.isSelected,
                parentCollectionId = listLinkModel.parentCollectionId.orEmpty(),
                homeSectionId = listLinkModel.homeSectionId,
            )
        }
    }

    override fun triggerImpressionEvent(
        contentId: String?,
        position: Int?,
        locationContainer: String,
        locationDetail: String?,
        targetText: String,
        targetScreen: String,
        railType: InteractionBasePayload.RailType,
        network: String?,
        collectionId: String?,
        access: AccessType?,
        personalized: Boolean,
        parentCollectionId: String,
        universalId: String,
        sortOrder: String?,
        homeSectionId: String?,
    ) {
        // De-duplication is keyed on the collection id together with the content id. Once a pair
        // has been reported, later impressions carrying it are dropped for the life of this
        // instance. A null collection id or content id is treated as "".
        val logCollectionId = collectionId ?: ""
        if (!seenIds.add("$logCollectionId|${contentId.orEmpty()}")) return
        // Both screens are read once and shared by the location key and the screen name.
        val currentScreen = screenInfoRepository.getCurrentScreen()
        val previousScreen = screenInfoRepository.getPreviousScreen()
        // With home screen value H, container C and no detail, a section id S gives "H/S|C|". An
        // empty section id puts the previous screen P in its place, giving "H/P|C|". On any other
        // screen X the key is "X|C|detail".
        val locationKey =
            when (currentScreen) {
                AnalyticsScreen.HOME.value -> {
                    if (homeSectionId.isNullOrEmpty()) {
                        "$currentScreen/$previousScreen|$locationContainer|${locationDetail.orEmpty()}"
                    } else {
                        "$currentScreen/$homeSectionId|$locationContainer|${locationDetail.orEmpty()}"
                    }
                }
                else -> "$currentScreen|$locationContainer|${locationDetail.orEmpty()}"
            }

        // payloadProvider is called per event, so payloads are never reused between impressions.
        val payload = payloadProvider().apply {
            setScreenName(currentScreen)
            setScreenURI(screenInfoRepository.getScreenInfo().screenUri)
            setContentId(contentId.orEmpty())
            setLocation(locationKey)
            setLocationPosition(getLocationPosition(position))
            // Collection id, network, access and sort order are set only when non-null, leaving
            // the payload's own values otherwise.
            collectionId?.let { this.setCollectionId(it) }
            network?.let { this.setNetwork(it) }
            access?.let { this.setAccess(it) }
            setRailType(railType)
            setPersonalized(personalized)
            // The parent collection id argument is stored as the site builder id.
            setSiteBuilderId(parentCollectionId)
            setUniversalId(universalId)
            sortOrder?.let { this.setSortOrder(it) }
            // The content type is always the target screen. The URI source is the show path for
            // collections, "screen/text" for video, show and channel, and the bare target screen
            // otherwise; for example, target "video" with text "Pilot" gives "video/Pilot".
            val targetUriSource: String =
                if (targetScreen == COLLECTION_CONTENT_TYPE) {
                    this.setContentType(COLLECTION_CONTENT_TYPE)
                    "${AnalyticsScreen.SHOW.value}/$targetText"
                } else {
                    this.setContentType(targetScreen)
                    when (targetScreen) {
                        "video",
                        "show",
                        "channel",
                        -> "$targetScreen/$targetText"

                        else -> targetScreen
                    }
                }
            this.setTargetText(targetText)
            // The URI source passes through screenNameUriGenerator before being set as the target
            // URI.
            this.setTargetURI(screenNameUriGenerator.map(targetUriSource))
        }

        analyticsRepository.sendEvent(payload)
    }
}
