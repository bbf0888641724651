/*
 * Turns a domain FeaturesConfig back into the ApiFeaturesConfig shape used for the stored copy of
 * the config, one feature at a time. Each domain feature is nullable and is converted only when
 * present, so a missing feature stays null in the output. Simple toggles are rebuilt inline as
 * ApiConfigSection or ApiValueHolder. Features with a payload are wrapped in a feature type whose
 * data comes from an injected sub-mapper, and whole-object sections are handed straight to one of
 * those sub-mappers. mapPayloadLessFeature is the shared converter for the versioned toggles that
 * carry no payload.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.ApiAlexaBrandIdentifier
import com.veltavo.plus.config.data.api.models.ApiAmazonDPBundleOffer
import com.veltavo.plus.config.data.api.models.ApiBlueShift
import com.veltavo.plus.config.data.api.models.ApiComScore
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiAmazonDPBundleOfferFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiBlueShiftFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiConfigSection
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiCrowdinFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiLegacyUserOnboardingFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiOneTrustFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiPaginationFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiSessionTimerFeature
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
import com.veltavo.plus.config.data.api.models.ApiValueHolder
import com.veltavo.plus.config.data.api.models.ApiWelcomePageAssets
import com.veltavo.plus.config.domain.models.AlexaBrandIdentifier
import com.veltavo.plus.config.domain.models.AmazonDPBundleOfferData
import com.veltavo.plus.config.domain.models.BlueShiftData
import com.veltavo.plus.config.domain.models.ComScore
import com.veltavo.plus.config.domain.models.CrowdinData
import com.veltavo.plus.config.domain.models.ErrorReporting
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.config.domain.models.Freewheel
import com.veltavo.plus.config.domain.models.Kantar
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.config.domain.models.MuxAnalytics
import com.veltavo.plus.config.domain.models.Nielsen
import com.veltavo.plus.config.domain.models.Olof
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.config.domain.models.PageItemsPaginationData
import com.veltavo.plus.config.domain.models.PayloadLessVersionedFeature
import com.veltavo.plus.config.domain.models.PaywallPageAssets
import com.veltavo.plus.config.domain.models.PinRestriction
import com.veltavo.plus.config.domain.models.QualityConfig
import com.veltavo.plus.config.domain.models.Search
import com.veltavo.plus.config.domain.models.SessionTimerData
import com.veltavo.plus.config.domain.models.SuspendServerBeaconing
import com.veltavo.plus.config.domain.models.TaxonomyIdentifiers
import com.veltavo.plus.config.domain.models.TermsOfUse
import com.veltavo.plus.config.domain.models.WelcomePageAssets
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Holds no state of its own beyond the injected sub-mappers, each converting from the domain type
 * to the API type. The map method uses each of the 23 mappers for exactly one field, so adding a
 * feature with a nested object means adding a mapper here and wiring it into the constructor call
 * below.
 */
class FeaturesConfigMapper(
    val kantarMapper: Mapper<Kantar, ApiKantar>,
    val searchMapper: Mapper<Search, ApiSearch>,
    val nielsenMapper: Mapper<Nielsen, ApiNielsen>,
    val olofMapper: Mapper<Olof, ApiOlof>,
    val comScoreMapper: Mapper<ComScore, ApiComScore>,
    val freewheelMapper: Mapper<Freewheel, ApiFreewheel>,
    val crowdInMapper: Mapper<CrowdinData, ApiCrowdin>,
    val termsOfUseMapper: Mapper<TermsOfUse, ApiTermsOfUse>,
    val oneTrustMapper: Mapper<OneTrustData, ApiOneTrust>,
    val sessionTimerMapper: Mapper<SessionTimerData, ApiSessionTimer>,
    val qualityMapper: Mapper<QualityConfig, ApiQualityConfig>,
    val blueShiftMapper: Mapper<BlueShiftData, ApiBlueShift>,
    val muxAnalyticsMapper: Mapper<MuxAnalytics, ApiMuxAnalytics>,
    val pinRestrictionMapper: Mapper<PinRestriction, ApiPinRestriction>,
    val errorReportingMapper: Mapper<ErrorReporting, ApiErrorReporting>,
    val welcomePageAssetsMapper: Mapper<WelcomePageAssets, ApiWelcomePageAssets>,
    val paywallPageAssetsMapper: Mapper<PaywallPageAssets, ApiPaywallPageAssets>,
    val amazonDPMapper: Mapper<AmazonDPBundleOfferData, ApiAmazonDPBundleOffer>,
    val paginationMapper: Mapper<PageItemsPaginationData, ApiPageItemsPagination>,
    val taxonomyIdentifiersMapper: Mapper<TaxonomyIdentifiers, ApiTaxonomyIdentifiers>,
    val alexaBrandIdentifierMapper: Mapper<AlexaBrandIdentifier, ApiAlexaBrandIdentifier>,
    val legacyUserMapper: Mapper<LegacyUserOnboardingPayload, ApiLegacyUserOnboarding>,
    val suspendServerBeaconingMapper: Mapper<SuspendServerBeaconing, ApiSuspendServerBeaconing>
) : Mapper<FeaturesConfig, ApiFeaturesConfig> {
    // Builds the result in a single expression with no side effects, so calling it twice on the
    // same input produces equal outputs if the sub-mappers are also pure. For example, if only
    // changeLanguage is non-null with enabled true, the output holds an ApiConfigSection with
    // enabled true and the same value in that slot, and null in every other slot.
    override fun map(param: FeaturesConfig): ApiFeaturesConfig {
        // Arguments are passed by position, so their order must follow ApiFeaturesConfig's
        // constructor exactly. Many neighbouring slots share the type ApiConfigSection or
        // ApiValueHolder, so swapping two of them still compiles but stores one feature's flags
        // under another feature's name.
        return ApiFeaturesConfig(
            param.accountMarketingConsent
                ?.let { ApiConfigSection(enabled = it.enabled, value = it.value) },
            param.asyncCollections
                ?.let { ApiValueHolder(value = it.value) },
            param.changeLanguage
                ?.let { ApiConfigSection(enabled = it.enabled, value = it.value) },
            param.muxAnalytics?.let(muxAnalyticsMapper::map),
            param.freewheel?.let(freewheelMapper::map),
            param.search?.let(searchMapper::map),
            param.qualityConfig?.let(qualityMapper::map),
            param.suspendServerBeaconing?.let(suspendServerBeaconingMapper::map),
            param.termsOfUse?.let(termsOfUseMapper::map),
            param.nielsen?.let(nielsenMapper::map),
            param.olof?.let(olofMapper::map),
            param.openMeasurement
                ?.let { ApiValueHolder(value = it.value) },
            param.errorReporting?.let(errorReportingMapper::map),
            param.pageItemsPaginationFeature?.let {
                // For features that carry a payload, enabled and value are copied even when the
                // payload is null, and data is then null. The sub-mapper runs only when a payload
                // exists, so it never receives null.
                ApiPaginationFeature(
                    enabled = it.enabled,
                    value = it.value,
                    data = it.payload?.let(paginationMapper::map)
                )
            },
            param.welcomePageAssets?.let(welcomePageAssetsMapper::map),
            param.paywallPageAssets?.let(paywallPageAssetsMapper::map),
            param.disablePaywall
                ?.let { ApiConfigSection(enabled = it.enabled, value = it.value) },
            param.skipOnBoarding
                ?.let { ApiValueHolder(value = it.value) },
            param.oneTrustFeature?.let {
                // Follows the same rule as pagination: the OneTrust flags are kept even without a
                // payload, and oneTrustMapper is called only on a non-null payload.
                ApiOneTrustFeature(
                    enabled = it.enabled,
                    value = it.value,
                    data = it.payload?.let(oneTrustMapper::map)
                )
            },
            param.sessionTimerFeature?.let {
                // Session timer flags survive a missing payload, and only a present payload goes
                // through sessionTimerMapper.
                ApiSessionTimerFeature(
                    enabled = it.enabled,
                    value = it.value,
                    data = it.payload?.let(sessionTimerMapper::map)
                )
            },
            param.apptentiveFeature
                ?.let { ApiConfigSection(enabled = it.enabled, value = it.value) },
            param.showPrivacyPolicyText
                ?.let { ApiValueHolder(it.value) },
            param.crowdinFeature?.let {
                // Crowdin uses the same wrapper pattern, with crowdInMapper converting the payload
                // when it is present.
                ApiCrowdinFeature(
                    enabled = it.enabled,
                    value = it.value,
                    data = it.payload?.let(crowdInMapper::map)
                )
            },
            param.ageRestriction
                ?.let { ApiValueHolder(value = it.value) },
            param.pinRestriction?.let(pinRestrictionMapper::map),
            param.taxonomyIdentifiers?.let(taxonomyIdentifiersMapper::map),
            param.liveChannel?.let {
                // Carries only enabled and value into the stored section. This is the same
                // conversion mapPayloadLessFeature performs, but it is written inline here.
                ApiConfigSection(
                    enabled = it.enabled,
                    value = it.value
                )
            },
            param.blueShiftFeature?.let {
                // BlueShift keeps its flags regardless of payload, and blueShiftMapper converts
                // the payload only when one is set.
                ApiBlueShiftFeature(
                    enabled = it.enabled,
                    value = it.value,
                    data = it.payload?.let(blueShiftMapper::map)
                )
            },
            param.extendedMissingEntitlementDialog?.let {
                // Like liveChannel, this is an inline enabled/value copy into ApiConfigSection
                // with no nested data.
                ApiConfigSection(
                    enabled = it.enabled,
                    value = it.value
                )
            },
            param.joyrunsDisabledFeature?.let(::mapPayloadLessFeature),
            param.interactiveTimeSpentEvents?.let(::mapPayloadLessFeature),
            param.xandrConfigEnabled?.let(::mapPayloadLessFeature),
            param.frictionlessSubscription?.let {
                // Copies the frictionless subscription toggle flags unchanged. The next few
                // entries use the same inline form and differ only in which domain field they
                // read.
                ApiConfigSection(
                    enabled = it.enabled,
                    value = it.value
                )
            },
            param.promotionCopy?.let {
                // Promotion copy stores just its two flags. The Amazon bundle offer and legacy
                // onboarding entries after it use explicit lambdas instead of method references,
                // but they behave the same as the payload wrappers above.
                ApiConfigSection(
                    enabled = it.enabled,
                    value = it.value
                )
            },
            param.amazonDPBundleOffer?.let { feature ->
                ApiAmazonDPBundleOfferFeature(
                    enabled = feature.enabled,
                    value = feature.value,
                    data = feature.payload?.let { amazonDPMapper.map(it) }
                )
            },
            param.subscriptionJourney?.let { feature ->
                ApiConfigSection(
                    enabled = feature.enabled,
                    value = feature.value
                )
            },
            param.comScore?.let(comScoreMapper::map),
            param.kantar?.let(kantarMapper::map),
            param.consumptionOnlyAmazonExperience?.let { feature ->
                ApiConfigSection(
                    enabled = feature.enabled,
                    value = feature.value
                )
            },
            param.consumptionOnlyGoogleExperience?.let { feature ->
                ApiConfigSection(
                    enabled = feature.enabled,
                    value = feature.value
                )
            },
            param.legacyUserOnboarding?.let { feature ->
                ApiLegacyUserOnboardingFeature(
                    enabled = feature.enabled,
                    value = feature.value,
                    data = feature.payload?.let { legacyUserMapper.map(it) }
                )
            },
            param.linkAmazonUserProfile?.let { feature ->
                ApiConfigSection(
                    enabled = feature.enabled,
                    value = feature.value
                )
            },
            param.alexaBrandIdentifier?.let { feature ->
                alexaBrandIdentifierMapper.map(feature)
            },
            param.featureAfterApptentive?.let(::mapPayloadLessFeature),
            param.featureAfterSessionTimer?.let(::mapPayloadLessFeature),
            param.featureAfterExtendedDialog?.let(::mapPayloadLessFeature),
            param.featureAfterPinRestriction?.let(::mapPayloadLessFeature),
            param.featureAfterNielsen?.let(::mapPayloadLessFeature),
            param.featureAfterQualityConfig?.let(::mapPayloadLessFeature),
            param.featureAfterCrowdin?.let(::mapPayloadLessFeature),
            param.featureAfterTermsOfUse?.let(::mapPayloadLessFeature)
        )
    }

    // Used through the bound reference ::mapPayloadLessFeature for eleven fields of map: the
    // joyruns, interactive time spent and xandr toggles plus the eight featureAfter entries.
    // Because the reference is bound to this instance, the function must stay a member that
    // accepts a PayloadLessVersionedFeature, or those references stop compiling.
    fun mapPayloadLessFeature(feature: PayloadLessVersionedFeature): ApiConfigSection {
        // The output holds only enabled and value, since these features have no payload and
        // ApiConfigSection has no data slot here. An input with enabled false and any value is
        // copied as it is; nothing is defaulted or filtered.
        return ApiConfigSection(
            enabled = feature.enabled,
            value = feature.value
        )
    }
}
