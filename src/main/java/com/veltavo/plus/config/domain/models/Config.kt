package com.veltavo.plus.config.domain.models

/**
 * The app's backend configuration, section by section; a section the backend does not send is
 * null.
 */
data class Config(
    val features: FeaturesConfig? = null,
    val navigation: NavigationConfig? = null,
    val aliasList: AliasListConfig? = null,
    val custom: CustomConfig? = null,
    val account: AccountConfig? = null,
    val authentication: AuthenticationConfig? = null,
    val versions: Versions? = null,
    val userTerms: UserTermsConfig? = null,
)

/** Aliases of the account menu and about pages, and of the collection listing the main screen's bottom menu. */
data class NavigationConfig(
    val accountMenuAlias: String? = null,
    val aboutPageAlias: String? = null,
    val aboutMenuAlias: String? = null,
    val bottomMenuAlias: String? = null,
)

/** Collection aliases the app looks up by role. */
data class AliasListConfig(
    val aliases: List<String>? = null,
    val continueWatchingAlias: String? = null,
    val homeChannelAliasList: HomeChannelAliasList? = null,
)

data class HomeChannelAliasList(val recommendedAlias: String? = null)

/** Where sign-in redirects to for the privacy policy and the terms of use. */
data class AuthenticationConfig(val redirectConfig: RedirectConfig? = null)

data class RedirectConfig(val privacyPolicy: String? = null, val termsOfUse: String? = null)

/** The newest app versions per platform; an older installed version must update. */
data class Versions(val android: String? = null)
