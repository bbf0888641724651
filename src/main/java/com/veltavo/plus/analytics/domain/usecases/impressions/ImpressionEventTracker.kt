/*
 * Six methods report a shown item from its presentation model (show, video, hero, taxonomy tile,
 * channel, link card) together with its position. triggerImpressionEvent instead takes the event's
 * fields directly, and every one of its parameters has a default.
 */
package com.veltavo.plus.analytics.domain.usecases.impressions

import com.veltavo.android.events.payloads.base.InteractionBasePayload
import com.veltavo.android.events.payloads.enums.AccessType
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.video.models.ListVideoModel

/**
 * Sends impression events for the items shown on a page. The defaults of triggerImpressionEvent are
 * those of the decompiled ImpressionEventTracker.java (its DefaultImpls).
 */
interface ImpressionEventTracker {

    fun triggerListItemImpression(showModel: ListShowModel, position: Int)

    fun triggerVideoImpression(videoModel: ListVideoModel, position: Int)

    fun triggerHeroImpression(heroModel: HeroModel, position: Int)

    fun triggerTileImpression(taxonomyModel: ListTaxonomyModel, position: Int)

    fun triggerCollectionImpression(channelModel: ListChannelModel, position: Int)

    fun triggerCardImpression(listLinkModel: ListLinkModel, position: Int)

    /**
     * Left out, the event names the collection screen as its target, a horizontal-scroll rail,
     * accessible content and no personalisation. network, collectionId, sortOrder and
     * homeSectionId default to null, the other texts to empty, and position defaults to 0.
     */
    fun triggerImpressionEvent(
        contentId: String? = "",
        position: Int? = 0,
        locationContainer: String = "",
        locationDetail: String? = "",
        targetText: String = "",
        targetScreen: String = "collection",
        railType: InteractionBasePayload.RailType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL,
        network: String? = null,
        collectionId: String? = null,
        access: AccessType? = AccessType.ACCESSIBLE,
        personalized: Boolean = false,
        parentCollectionId: String = "",
        universalId: String = "",
        sortOrder: String? = null,
        homeSectionId: String? = null,
    )
}
