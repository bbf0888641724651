package com.veltavo.sonicclient

import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SCollectionItem
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SContentActions
import com.veltavo.sonicclient.model.SContentRestrictionLevel
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPageItem
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPaymentStatus
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRegisterPurchase
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.STaxonomy
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.STerritoryPicker
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute

/**
 * The JSON:API resource classes the client reads and writes.
 */
internal object ConverterClassesProvider {
    // The update shares its resource type with the attributes; listed first so that answers of
    // that type are read as SUserPlayerAttributesV2.
    fun provideConvertersClasses(): Array<Class<*>> = arrayOf(
        SUserPlayerAttributesV2Update::class.java, SUserPlayerAttributesV2::class.java,
        SAvatar::class.java, SBootstrapInfo::class.java, SChannel::class.java, SChannelPlaybackV3::class.java,
        SCollection::class.java, SCollectionItem::class.java, SConfig::class.java, SConsent::class.java,
        SContentActions::class.java, SContentRestrictionLevel::class.java, SContentRestrictionLevels::class.java,
        SLanguageTag::class.java, SLink::class.java, SPage::class.java, SPageItem::class.java,
        SPartnerAttributes::class.java, SPaymentStatus::class.java, SPlaybackReport::class.java,
        SPricePlan::class.java, SProduct::class.java, SProfile::class.java, SRegisterPurchase::class.java,
        SRoute::class.java, SShow::class.java, SSubscription::class.java, STaxonomy::class.java, STerm::class.java,
        STerritoryPicker::class.java, SToken::class.java, SUser::class.java, SUserEntitlementsSummary::class.java,
        SUserPlayerAttributes::class.java, SVideo::class.java, SVideoPlaybackV3::class.java,
        SMarketingRoute::class.java
    )
}
