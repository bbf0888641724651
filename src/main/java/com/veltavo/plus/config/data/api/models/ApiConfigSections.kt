package com.veltavo.plus.config.data.api.models

/** The stored backend config's sections, as ApiConfigPersistence reads them one at a time. */
object ApiConfigSections {
    /**
     * One stored section or switch: whether it is on and its value (the lowest app version it
     * applies to, or the name it came with; read as [name]); a config section also keeps its flag,
     * its feature switch and its data (the version it was made for).
     */
    data class ApiConfigSection(
        val enabled: Boolean = false,
        val value: String? = null,
        val flag: Boolean? = null,
        val features: Boolean? = null,
        val data: String? = null,
    ) {
        val name: String? get() = value
    }

    /** A stored switch with its payload in [data]; each wrapper below names the payload as the domain mapper reads it. */
    data class ApiPaginationFeature(val enabled: Boolean, val value: String?, val data: ApiPageItemsPagination?) {
        val name: String? get() = value
        val pagination: ApiPageItemsPagination? get() = data
    }

    data class ApiOneTrustFeature(val enabled: Boolean, val value: String?, val data: ApiOneTrust?) {
        val name: String? get() = value
        val oneTrust: ApiOneTrust? get() = data
    }

    data class ApiSessionTimerFeature(val enabled: Boolean, val value: String?, val data: ApiSessionTimer?) {
        val name: String? get() = value
        val sessionTimer: ApiSessionTimer? get() = data
    }

    data class ApiCrowdinFeature(val enabled: Boolean, val value: String?, val data: ApiCrowdin?) {
        val name: String? get() = value
        val crowdin: ApiCrowdin? get() = data
    }

    data class ApiBlueShiftFeature(val enabled: Boolean, val value: String?, val data: ApiBlueShift?) {
        val name: String? get() = value
        val blueShift: ApiBlueShift? get() = data
    }

    data class ApiAmazonDPBundleOfferFeature(val enabled: Boolean, val value: String?, val data: ApiAmazonDPBundleOffer?) {
        val name: String? get() = value
        val amazonDPBundleOffer: ApiAmazonDPBundleOffer? get() = data
    }

    data class ApiLegacyUserOnboardingFeature(
        val enabled: Boolean,
        val value: String?,
        val data: ApiLegacyUserOnboarding?,
    ) {
        val name: String? get() = value
        val legacyUserOnboarding: ApiLegacyUserOnboarding? get() = data
    }
}
