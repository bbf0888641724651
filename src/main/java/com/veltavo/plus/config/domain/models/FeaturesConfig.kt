package com.veltavo.plus.config.domain.models

/**
 * The app's feature switches from the backend config. Every section is optional: null means the
 * config does not name the feature. The order of the parameters is the order the domain
 * FeaturesConfigMapper passes them in; the unnamed slots are positions that mapper always leaves
 * null.
 */
data class FeaturesConfig(
    val accountMarketingConsent: AccountMarketingConsent? = null,
    val asyncCollections: AsyncCollections? = null,
    val unnamedSlot3: PayloadLessVersionedFeature? = null,
    val changeLanguage: ChangeLanguage? = null,
    val muxAnalytics: MuxAnalytics? = null,
    val freewheel: Freewheel? = null,
    val search: Search? = null,
    val qualityConfig: QualityConfig? = null,
    val suspendServerBeaconing: SuspendServerBeaconing? = null,
    val termsOfUse: TermsOfUse? = null,
    val nielsen: Nielsen? = null,
    val olof: Olof? = null,
    val openMeasurement: OpenMeasurement? = null,
    val errorReporting: ErrorReporting? = null,
    val pageItemsPaginationFeature: PageItemsPaginationFeature? = null,
    val welcomePageAssets: WelcomePageAssets? = null,
    val paywallPageAssets: PaywallPageAssets? = null,
    val disablePaywall: DisablePaywall? = null,
    val skipOnBoarding: SkipOnBoarding? = null,
    val oneTrustFeature: OneTrustFeature? = null,
    val sessionTimerFeature: SessionTimerFeature? = null,
    val apptentiveFeature: ApptentiveFeature? = null,
    val showPrivacyPolicyText: ShowPrivacyPolicyText? = null,
    val crowdinFeature: CrowdinFeature? = null,
    val ageRestriction: AgeRestriction? = null,
    val pinRestriction: PinRestriction? = null,
    val taxonomyIdentifiers: TaxonomyIdentifiers? = null,
    val liveChannel: LiveChannel? = null,
    val blueShiftFeature: BlueShiftFeature? = null,
    val extendedMissingEntitlementDialog: ExtendedMissingEntitlementDialog? = null,
    val joyrunsDisabledFeature: PayloadLessVersionedFeature? = null,
    val interactiveTimeSpentEvents: PayloadLessVersionedFeature? = null,
    val xandrConfigEnabled: PayloadLessVersionedFeature? = null,
    val frictionlessSubscription: FrictionlessSubscription? = null,
    val promotionCopy: PromotionCopy? = null,
    val amazonDPBundleOffer: AmazonDPBundleOffer? = null,
    val subscriptionJourney: SubscriptionJourney? = null,
    val comScore: ComScore? = null,
    val kantar: Kantar? = null,
    val consumptionOnlyAmazonExperience: ConsumptionOnlyAmazonExperience? = null,
    val consumptionOnlyGoogleExperience: ConsumptionOnlyGoogleExperience? = null,
    val legacyUserOnboarding: LegacyUserOnboarding? = null,
    val linkAmazonUserProfile: LinkAmazonUserProfile? = null,
    val alexaBrandIdentifier: AlexaBrandIdentifier? = null,
    val unnamedSlot45: PayloadLessVersionedFeature? = null,
    val unnamedSlot46: PayloadLessVersionedFeature? = null,
    val featureAfterApptentive: PayloadLessVersionedFeature? = null,
    val unnamedSlot48: PayloadLessVersionedFeature? = null,
    val featureAfterSessionTimer: PayloadLessVersionedFeature? = null,
    val unnamedSlot50: PayloadLessVersionedFeature? = null,
    val featureAfterExtendedDialog: PayloadLessVersionedFeature? = null,
    val featureAfterPinRestriction: PayloadLessVersionedFeature? = null,
    val featureAfterNielsen: PayloadLessVersionedFeature? = null,
    val featureAfterQualityConfig: PayloadLessVersionedFeature? = null,
    val featureAfterCrowdin: PayloadLessVersionedFeature? = null,
    val featureAfterTermsOfUse: PayloadLessVersionedFeature? = null,
    val unnamedSlot57: PayloadLessVersionedFeature? = null,
    val adultSwim: RegionalFeature? = null,
    val adultContent: RegionalFeature? = null,
    val manageAdultSwimSection: RegionalFeature? = null,
    /** The stored profiles' sync switch (ProfileMediatorImpl); the config mappers fill no section of this name. */
    val payloadLessVersionedFeature: PayloadLessVersionedFeature? = null,
)

/**
 * True when [minimum] ("major.minor.patch", missing parts read as 0) is at most [version]; a
 * feature without a minimum version counts for every version, one that can't be read for none.
 */
fun isVersionAtLeast(version: String, minimum: String?): Boolean {
    if (minimum.isNullOrBlank()) return true
    val have = version.split('.').map { it.trim().toIntOrNull() ?: return false }
    val need = minimum.split('.').map { it.trim().toIntOrNull() ?: return false }
    for (i in 0 until maxOf(have.size, need.size)) {
        val a = have.getOrElse(i) { 0 }
        val b = need.getOrElse(i) { 0 }
        if (a != b) return a > b
    }
    return true
}

/** A switch with the app version it starts at in [value]. */
data class PayloadLessVersionedFeature(val enabled: Boolean, val value: String?) {
    fun isCompatible(appVersion: String): Boolean = enabled && isVersionAtLeast(appVersion, value)
}

data class AccountMarketingConsent(val enabled: Boolean, val value: String?)
data class AsyncCollections(val value: Boolean)
data class ChangeLanguage(val enabled: Boolean, val value: String?)
data class OpenMeasurement(val value: Boolean)
data class DisablePaywall(val enabled: Boolean, val value: String?)
data class SkipOnBoarding(val value: Boolean)
data class ApptentiveFeature(val value: String?, val enabled: Boolean)
data class ShowPrivacyPolicyText(val value: Boolean)
data class AgeRestriction(val value: Boolean)
data class LiveChannel(val enabled: Boolean, val value: String?)
data class FrictionlessSubscription(val enabled: Boolean, val value: String?)
data class PromotionCopy(val enabled: Boolean, val value: String?)
data class SubscriptionJourney(val value: String?, val enabled: Boolean)
data class ConsumptionOnlyAmazonExperience(val enabled: Boolean, val value: String?)
data class ConsumptionOnlyGoogleExperience(val enabled: Boolean, val value: String?)
data class LinkAmazonUserProfile(val enabled: Boolean, val value: String?)

/** The extended missing-entitlement dialog, shown from the app version in [value] on. */
data class ExtendedMissingEntitlementDialog(val enabled: Boolean, val value: String?) {
    fun isEnabledForAppVersion(appVersion: String): Boolean = enabled && isVersionAtLeast(appVersion, value)
}

/** Page sizes of paged collections, from the app version in [value] on. */
data class PageItemsPaginationFeature(val value: String?, val enabled: Boolean, val payload: PageItemsPaginationData?) {
    fun forVersion(appVersion: String): PageItemsPaginationData? =
        payload?.takeIf { enabled && isVersionAtLeast(appVersion, value) }
}

data class PageItemsPaginationData(val initialPageSize: Int, val pageSize: Int)

data class OneTrustFeature(val value: String?, val enabled: Boolean, val payload: OneTrustData?)

/** The session timer, on for the local config keys its [payload] names. */
data class SessionTimerFeature(val value: String?, val enabled: Boolean, val payload: SessionTimerData?) {
    fun getData(key: String): SessionTimerData? = payload?.takeIf { enabled && key in it.configKeys }
    fun isEnabled(key: String): Boolean = getData(key) != null
}

/** Session timer timings in seconds, for the local config keys in [configKeys]. */
/** A content rating switch (adult content and its sections), on for the regions its [payload] names. */
data class RegionalFeature(val value: String?, val enabled: Boolean, val payload: List<String>?) {
    fun isEnabled(region: String): Boolean = enabled && payload.orEmpty().contains(region)
}

data class SessionTimerData(
    val idleTimeout: Long,
    val warningDelay: Long,
    val gracePeriod: Long,
    val configKeys: List<String>,
)

data class CrowdinFeature(val value: String?, val enabled: Boolean, val payload: CrowdinData?)
data class BlueShiftFeature(val value: String?, val enabled: Boolean, val payload: BlueShiftData?)
data class AmazonDPBundleOffer(val value: String?, val enabled: Boolean, val payload: AmazonDPBundleOfferData?)
data class LegacyUserOnboarding(val enabled: Boolean, val value: String?, val payload: LegacyUserOnboardingPayload?) {
    fun isEligible(appVersion: String): Boolean = enabled && isVersionAtLeast(appVersion, value)
}

data class Search(val searchLanding: String?, val searchResults: String?)
data class QualityConfig(val qualityLabel: String?)
data class PaywallPageAssets(val defaultText: String?, val textTabletRedesign: String?)
data class WelcomePageAssets(
    val backgroundPhonePortrait: String?,
    val backgroundTabletPortrait: String?,
    val backgroundTabletLandscape: String?,
    val backgroundTelevision: String?,
    val logoTrainPhone: String?,
    val logoTrainTablet: String?,
    val logoTrainTelevision: String?,
)

// Sections the app passes through without reading any field of them.
class MuxAnalytics
class Freewheel
class SuspendServerBeaconing
class TermsOfUse
class Nielsen
class Olof
class ErrorReporting
class PinRestriction
class TaxonomyIdentifiers
class ComScore
class Kantar
class AlexaBrandIdentifier
class CrowdinData
class BlueShiftData
class AmazonDPBundleOfferData
/** The onboarding dialog's texts and the page its positive button opens. */
data class LegacyUserOnboardingPayload(
    val title: String?,
    val message: String?,
    val positiveButtonTargetUrl: String?,
    val positiveButtonLabel: String?,
    val negativeButtonLabel: String?,
)
