/*
 * Declares the stored shapes of the backend's feature switches. ApiFeaturesConfig holds one
 * nullable slot per feature. Each slot is typed as the generic ApiConfigSection, as an
 * ApiValueHolder for plain booleans, as one of the ApiConfigSections wrappers that carry a typed
 * payload, or as a section class of its own. The section classes declare no properties, so they
 * only mark which feature a slot is.
 */
package com.veltavo.plus.config.data.api.models

import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiAmazonDPBundleOfferFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiBlueShiftFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiConfigSection
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiCrowdinFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiLegacyUserOnboardingFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiOneTrustFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiPaginationFeature
import com.veltavo.plus.config.data.api.models.ApiConfigSections.ApiSessionTimerFeature

/**
 * The stored form of the app's feature switches, in the order the stored FeaturesConfigMapper
 * passes them; the names are those the domain FeaturesConfigMapper reads. Null: the config does
 * not name the feature.
 */
data class ApiFeaturesConfig(
    val consent: ApiConfigSection?,
    val asyncCollections: ApiValueHolder?,
    val changeLanguage: ApiConfigSection?,
    val muxAnalytics: ApiMuxAnalytics?,
    val freewheel: ApiFreewheel?,
    val search: ApiSearch?,
    val qualityConfig: ApiQualityConfig?,
    val suspendServerBeaconing: ApiSuspendServerBeaconing?,
    val termsOfUse: ApiTermsOfUse?,
    val nielsen: ApiNielsen?,
    val olof: ApiOlof?,
    val openMeasurement: ApiValueHolder?,
    val errorReporting: ApiErrorReporting?,
    val pageItemsPagination: ApiPaginationFeature?,
    val welcomePageAssets: ApiWelcomePageAssets?,
    val paywallPageAssets: ApiPaywallPageAssets?,
    val disablePaywall: ApiConfigSection?,
    val skipOnBoarding: ApiValueHolder?,
    val oneTrust: ApiOneTrustFeature?,
    val sessionTimer: ApiSessionTimerFeature?,
    val apptentive: ApiConfigSection?,
    val showPrivacyPolicy: ApiValueHolder?,
    val crowdinFeature: ApiCrowdinFeature?,
    val ageRestriction: ApiValueHolder?,
    val pinRestriction: ApiPinRestriction?,
    val taxonomyIdentifiers: ApiTaxonomyIdentifiers?,
    val liveChannel: ApiConfigSection?,
    val blueShiftFeature: ApiBlueShiftFeature?,
    val missingEntitlementDialog: ApiConfigSection?,
    val feature6: ApiConfigSection?,
    val feature7: ApiConfigSection?,
    val feature8: ApiConfigSection?,
    val frictionlessSubscription: ApiConfigSection?,
    val promotionCopy: ApiConfigSection?,
    val amazonDPBundleOfferFeature: ApiAmazonDPBundleOfferFeature?,
    val subscriptionJourney: ApiConfigSection?,
    val comScore: ApiComScore?,
    val kantar: ApiKantar?,
    val consumptionOnlyAmazon: ApiConfigSection?,
    val consumptionOnlyGoogle: ApiConfigSection?,
    val legacyUserOnboardingFeature: ApiLegacyUserOnboardingFeature?,
    val linkAmazonUserProfile: ApiConfigSection?,
    val alexaBrandIdentifier: ApiAlexaBrandIdentifier?,
    val feature9: ApiConfigSection?,
    val feature10: ApiConfigSection?,
    val feature11: ApiConfigSection?,
    val featureAfterPinRestriction: ApiConfigSection?,
    val featureAfterNielsen: ApiConfigSection?,
    val feature12: ApiConfigSection?,
    val featureAfterCrowdin: ApiConfigSection?,
    val featureAfterTermsOfUse: ApiConfigSection?,
)

/** A stored on/off value; the domain mapper reads it as [enabled]. */
data class ApiValueHolder(val value: Boolean) {
    // Reads the same stored boolean under the name the domain mapper uses; there is no separate
    // enabled field, so it can never differ from value.
    val enabled: Boolean get() = value
}

// The stored forms of the sections each mapper hands to its own injected section mapper; the
// feature mappers read no field of them.
class ApiMuxAnalytics
/**
 * Member-less plain classes compare by identity, so two separately built ApiFeaturesConfig values
 * holding such sections are unequal even when every other field matches.
 */
class ApiFreewheel
class ApiSearch
class ApiQualityConfig
class ApiSuspendServerBeaconing
class ApiTermsOfUse
class ApiNielsen
class ApiOlof
class ApiErrorReporting
/**
 * The payload type of ApiPaginationFeature, exposed there through its pagination property.
 */
class ApiPageItemsPagination
class ApiWelcomePageAssets
class ApiPaywallPageAssets
/**
 * The payload of ApiOneTrustFeature, which exposes it as oneTrust; the next two are likewise the
 * payloads of the session timer and Crowdin wrappers.
 */
class ApiOneTrust
class ApiSessionTimer
class ApiCrowdin
class ApiPinRestriction
class ApiTaxonomyIdentifiers
/**
 * Payload of ApiBlueShiftFeature; the class after it is ApiAmazonDPBundleOfferFeature's payload.
 */
class ApiBlueShift
class ApiAmazonDPBundleOffer
class ApiComScore
class ApiKantar
/**
 * Payload of ApiLegacyUserOnboardingFeature, read there as legacyUserOnboarding.
 */
class ApiLegacyUserOnboarding
class ApiAlexaBrandIdentifier
