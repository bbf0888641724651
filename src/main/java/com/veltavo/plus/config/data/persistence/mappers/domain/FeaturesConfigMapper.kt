/*
 * Converts the API form of the features configuration into the domain FeaturesConfig in a single
 * pass, one feature entry at a time. Each optional API entry becomes its domain object only when
 * present, and a missing entry leaves that slot null. Flag-style entries are rebuilt inline from
 * their enabled and name fields. Richer payloads go to the delegate mappers supplied at
 * construction. Wrapper features that carry a nested payload keep their own name and enabled
 * values and map only the nested payload through a delegate, so an enabled feature can still hold
 * a null payload.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.ApiAlexaBrandIdentifier
import com.veltavo.plus.config.data.api.models.ApiAmazonDPBundleOffer
import com.veltavo.plus.config.data.api.models.ApiBlueShift
import com.veltavo.plus.config.data.api.models.ApiComScore
import com.veltavo.plus.config.data.api.models.ApiCrowdin
import com.veltavo.plus.config.data.api.models.ApiErrorReporting
import com.veltavo.plus.config.data.api.models.ApiFeaturesConfig
import com.veltavo.plus.config.data.api.models.ApiFreewheel
import com.veltavo.plus.config.data.api.models.ApiKantar
import com.veltavo.plus.config.data.api.models.ApiLegacyUserOnboarding
import com.veltavo.plus.config.data.api.models.ApiMuxAnalytics
import com.veltavo.plus.config.data.api.models.ApiNielsen
import com.veltavo.plus.config.data.api.models.ApiOlof
import com.veltavo.plus.config.data.api.models.ApiOneTrust
import com.veltavo.plus.config.data.api.models.ApiPageItemsPagination
import com.veltavo.plus.config.data.api.models.ApiPaywallPageAssets
import com.veltavo.plus.config.data.api.models.ApiPinRestriction
import com.veltavo.plus.config.data.api.models.ApiQualityConfig
import com.veltavo.plus.config.data.api.models.ApiSearch
import com.veltavo.plus.config.data.api.models.ApiSessionTimer
import com.veltavo.plus.config.data.api.models.ApiSuspendServerBeaconing
import com.veltavo.plus.config.data.api.models.ApiTaxonomyIdentifiers
import com.veltavo.plus.config.data.api.models.ApiTermsOfUse
import com.veltavo.plus.config.data.api.models.ApiWelcomePageAssets
import com.veltavo.plus.config.domain.models.AccountMarketingConsent
import com.veltavo.plus.config.domain.models.AgeRestriction
import com.veltavo.plus.config.domain.models.AlexaBrandIdentifier
import com.veltavo.plus.config.domain.models.AmazonDPBundleOffer
import com.veltavo.plus.config.domain.models.AmazonDPBundleOfferData
import com.veltavo.plus.config.domain.models.ApptentiveFeature
import com.veltavo.plus.config.domain.models.AsyncCollections
import com.veltavo.plus.config.domain.models.BlueShiftData
import com.veltavo.plus.config.domain.models.BlueShiftFeature
import com.veltavo.plus.config.domain.models.ChangeLanguage
import com.veltavo.plus.config.domain.models.ComScore
import com.veltavo.plus.config.domain.models.ConsumptionOnlyAmazonExperience
import com.veltavo.plus.config.domain.models.ConsumptionOnlyGoogleExperience
import com.veltavo.plus.config.domain.models.CrowdinData
import com.veltavo.plus.config.domain.models.CrowdinFeature
import com.veltavo.plus.config.domain.models.DisablePaywall
import com.veltavo.plus.config.domain.models.ErrorReporting
import com.veltavo.plus.config.domain.models.ExtendedMissingEntitlementDialog
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.config.domain.models.Freewheel
import com.veltavo.plus.config.domain.models.FrictionlessSubscription
import com.veltavo.plus.config.domain.models.Kantar
import com.veltavo.plus.config.domain.models.LegacyUserOnboarding
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.config.domain.models.LinkAmazonUserProfile
import com.veltavo.plus.config.domain.models.LiveChannel
import com.veltavo.plus.config.domain.models.MuxAnalytics
import com.veltavo.plus.config.domain.models.Nielsen
import com.veltavo.plus.config.domain.models.Olof
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.config.domain.models.OneTrustFeature
import com.veltavo.plus.config.domain.models.OpenMeasurement
import com.veltavo.plus.config.domain.models.PageItemsPaginationData
import com.veltavo.plus.config.domain.models.PageItemsPaginationFeature
import com.veltavo.plus.config.domain.models.PayloadLessVersionedFeature
import com.veltavo.plus.config.domain.models.PaywallPageAssets
import com.veltavo.plus.config.domain.models.PinRestriction
import com.veltavo.plus.config.domain.models.PromotionCopy
import com.veltavo.plus.config.domain.models.QualityConfig
import com.veltavo.plus.config.domain.models.Search
import com.veltavo.plus.config.domain.models.SessionTimerData
import com.veltavo.plus.config.domain.models.SessionTimerFeature
import com.veltavo.plus.config.domain.models.ShowPrivacyPolicyText
import com.veltavo.plus.config.domain.models.SkipOnBoarding
import com.veltavo.plus.config.domain.models.SubscriptionJourney
import com.veltavo.plus.config.domain.models.SuspendServerBeaconing
import com.veltavo.plus.config.domain.models.TaxonomyIdentifiers
import com.veltavo.plus.config.domain.models.TermsOfUse
import com.veltavo.plus.config.domain.models.WelcomePageAssets
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Holds no state besides its constructor-injected delegate mappers, so each result depends only on
 * the input and on what those delegates return. Each delegate is called only from map and only for
 * a non-null API value, so a delegate never receives null from here. Any exception a delegate
 * throws is not caught and leaves map without a result. To add a feature that needs its own
 * conversion, add a delegate here, wire it where this class is built, and use it in map at the
 * matching constructor position.
 */
class FeaturesConfigMapper(
    private val kantarMapper: Mapper<ApiKantar, Kantar>,
    private val searchMapper: Mapper<ApiSearch, Search>,
    private val nielsenMapper: Mapper<ApiNielsen, Nielsen>,
    private val olofMapper: Mapper<ApiOlof, Olof>,
    private val comScoreMapper: Mapper<ApiComScore, ComScore>,
    private val freewheelMapper: Mapper<ApiFreewheel, Freewheel>,
    private val crowdInMapper: Mapper<ApiCrowdin, CrowdinData>,
    private val termsOfUseMapper: Mapper<ApiTermsOfUse, TermsOfUse>,
    private val oneTrustMapper: Mapper<ApiOneTrust, OneTrustData>,
    private val sessionTimerMapper: Mapper<ApiSessionTimer, SessionTimerData>,
    private val qualityMapper: Mapper<ApiQualityConfig, QualityConfig>,
    private val blueShiftMapper: Mapper<ApiBlueShift, BlueShiftData>,
    private val muxAnalyticsMapper: Mapper<ApiMuxAnalytics, MuxAnalytics>,
    private val pinRestrictionMapper: Mapper<ApiPinRestriction, PinRestriction>,
    private val errorReportingMapper: Mapper<ApiErrorReporting, ErrorReporting>,
    private val welcomePageAssetsMapper: Mapper<ApiWelcomePageAssets, WelcomePageAssets>,
    private val paywallPageAssetsMapper: Mapper<ApiPaywallPageAssets, PaywallPageAssets>,
    private val amazonDPMapper: Mapper<ApiAmazonDPBundleOffer, AmazonDPBundleOfferData>,
    private val paginationMapper: Mapper<ApiPageItemsPagination, PageItemsPaginationData>,
    private val taxonomyIdentifiersMapper: Mapper<ApiTaxonomyIdentifiers, TaxonomyIdentifiers>,
    private val alexaBrandIdentifierMapper: Mapper<ApiAlexaBrandIdentifier, AlexaBrandIdentifier>,
    private val legacyUserMapper: Mapper<ApiLegacyUserOnboarding, LegacyUserOnboardingPayload>,
    private val suspendServerBeaconingMapper: Mapper<ApiSuspendServerBeaconing, SuspendServerBeaconing>
) : Mapper<ApiFeaturesConfig, FeaturesConfig> {

    // FeaturesConfig is built from positional arguments, so each argument's place must match the
    // constructor's parameter order, and adding or removing one shifts every later argument.
    // Several positions get a literal null whatever the input holds. The inline constructors
    // disagree on field order: PageItemsPaginationFeature and SubscriptionJourney take name before
    // enabled, while LiveChannel and LegacyUserOnboarding take enabled first, so check each
    // signature before editing. Example: if oneTrust is present with name "x" and enabled true but
    // an absent nested oneTrust, the result is OneTrustFeature("x", true, null) and oneTrustMapper
    // is not called. The numbered feature entries all become PayloadLessVersionedFeature.
    override fun map(param: ApiFeaturesConfig): FeaturesConfig = FeaturesConfig(
            param.consent?.let { AccountMarketingConsent(it.enabled, it.name) },
            param.asyncCollections?.let { AsyncCollections(it.enabled) },
            null,
            param.changeLanguage?.let { ChangeLanguage(it.enabled, it.name) },
            param.muxAnalytics?.let { muxAnalyticsMapper.map(it) },
            param.freewheel?.let { freewheelMapper.map(it) },
            param.search?.let { searchMapper.map(it) },
            param.qualityConfig?.let { qualityMapper.map(it) },
            param.suspendServerBeaconing?.let { suspendServerBeaconingMapper.map(it) },
            param.termsOfUse?.let { termsOfUseMapper.map(it) },
            param.nielsen?.let { nielsenMapper.map(it) },
            param.olof?.let { olofMapper.map(it) },
            param.openMeasurement?.let { OpenMeasurement(it.enabled) },
            param.errorReporting?.let { errorReportingMapper.map(it) },
            param.pageItemsPagination?.let { pageItemsPagination ->
                PageItemsPaginationFeature(
                    pageItemsPagination.name,
                    pageItemsPagination.enabled,
                    pageItemsPagination.pagination?.let { paginationMapper.map(it) }
                )
            },
            param.welcomePageAssets?.let { welcomePageAssetsMapper.map(it) },
            param.paywallPageAssets?.let { paywallPageAssetsMapper.map(it) },
            param.disablePaywall?.let { DisablePaywall(it.enabled, it.name) },
            param.skipOnBoarding?.let { SkipOnBoarding(it.enabled) },
            param.oneTrust?.let { oneTrustFeature ->
                OneTrustFeature(
                    oneTrustFeature.name,
                    oneTrustFeature.enabled,
                    oneTrustFeature.oneTrust?.let { oneTrustMapper.map(it) }
                )
            },
            param.sessionTimer?.let { apiSessionTimerFeature ->
                SessionTimerFeature(
                    apiSessionTimerFeature.name,
                    apiSessionTimerFeature.enabled,
                    apiSessionTimerFeature.sessionTimer?.let { sessionTimerMapper.map(it) }
                )
            },
            param.apptentive?.let { apptentive -> ApptentiveFeature(apptentive.name, apptentive.enabled) },
            param.showPrivacyPolicy?.let { ShowPrivacyPolicyText(it.enabled) },
            param.crowdinFeature?.let { apiCrowdinFeature ->
                CrowdinFeature(
                    apiCrowdinFeature.name,
                    apiCrowdinFeature.enabled,
                    apiCrowdinFeature.crowdin?.let { crowdInMapper.map(it) }
                )
            },
            param.ageRestriction?.let { AgeRestriction(it.enabled) },
            param.pinRestriction?.let { pinRestrictionMapper.map(it) },
            param.taxonomyIdentifiers?.let { taxonomyIdentifiersMapper.map(it) },
            param.liveChannel?.let { LiveChannel(it.enabled, it.name) },
            param.blueShiftFeature?.let { blueShiftFeature ->
                BlueShiftFeature(
                    blueShiftFeature.name,
                    blueShiftFeature.enabled,
                    blueShiftFeature.blueShift?.let { blueShiftMapper.map(it) }
                )
            },
            param.missingEntitlementDialog?.let { ExtendedMissingEntitlementDialog(it.enabled, it.name) },
            param.feature6?.let { PayloadLessVersionedFeature(it.enabled, it.name) },
            param.feature7?.let { PayloadLessVersionedFeature(it.enabled, it.name) },
            param.feature8?.let { PayloadLessVersionedFeature(it.enabled, it.name) },
            param.frictionlessSubscription?.let { FrictionlessSubscription(it.enabled, it.name) },
            param.promotionCopy?.let { PromotionCopy(it.enabled, it.name) },
            param.amazonDPBundleOfferFeature?.let { amazonDPBundleOfferFeature ->
                AmazonDPBundleOffer(
                    amazonDPBundleOfferFeature.name,
                    amazonDPBundleOfferFeature.enabled,
                    amazonDPBundleOfferFeature.amazonDPBundleOffer?.let { amazonDPMapper.map(it) }
                )
            },
            param.subscriptionJourney?.let { SubscriptionJourney(it.name, it.enabled) },
            param.comScore?.let { comScoreMapper.map(it) },
            param.kantar?.let { kantarMapper.map(it) },
            param.consumptionOnlyAmazon?.let { ConsumptionOnlyAmazonExperience(it.enabled, it.name) },
            param.consumptionOnlyGoogle?.let { ConsumptionOnlyGoogleExperience(it.enabled, it.name) },
            param.legacyUserOnboardingFeature?.let { apiLegacyUserOnboardingFeature ->
                LegacyUserOnboarding(
                    apiLegacyUserOnboardingFeature.enabled,
                    apiLegacyUserOnboardingFeature.name,
                    apiLegacyUserOnboardingFeature.legacyUserOnboarding?.let { legacyUserMapper.map(it) }
                )
            },
            param.linkAmazonUserProfile?.let { LinkAmazonUserProfile(it.enabled, it.name) },
            param.alexaBrandIdentifier?.let { alexaBrandIdentifierMapper.map(it) },
            null,
            null,
            param.feature9?.let { PayloadLessVersionedFeature(it.enabled, it.name) },
            null,
            param.feature10?.let { PayloadLessVersionedFeature(it.enabled, it.name) },
            null,
            param.feature11?.let { PayloadLessVersionedFeature(it.enabled, it.name) },
            null,
            null,
            param.feature12?.let { PayloadLessVersionedFeature(it.enabled, it.name) },
            null,
            null,
            null
        )
}
