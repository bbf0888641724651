package com.veltavo.plus.deeplink

/*
 * The navigation events a resolved deep link sends to the screens (see DeepLinkViewModel): a
 * page, video, channel or outside route carries the target it opens; the sign-in, profile
 * selection, privacy policy and terms screens need no more than being asked for.
 */

data class LandingPageRoute(val target: DeeplinkTarget)

data class VideoRoute(val target: DeeplinkTarget)

data class ChannelRoute(val target: DeeplinkTarget)

data class ExternalRoute(val target: DeeplinkTarget)

data class AccountSettingsRoute(val target: DeeplinkTarget)

data class ShowDialogFragment(val target: DeeplinkTarget)

data class DeleteHistoryRoute(val target: DeeplinkTarget)

data class StartAtRoute(val target: DeeplinkTarget)

data class ModernLandingPage(val target: DeeplinkTarget)

object ShowSignIn

object ShowProfileSelection

object ShowPrivacyPolicy

object ShowTermsAndConditions
