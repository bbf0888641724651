package com.veltavo.plus.splash.router.presentation.events

/**
 * Where the splash goes next; the splash view model and the launch router emit these, the splash
 * fragment opens the matching screen.
 */
sealed class SplashRouterEvent {
    /** The main screen. */
    object Home : SplashRouterEvent()

    /** The paywall. */
    object Paywall : SplashRouterEvent()

    /** The onboarding pages. */
    object Onboarding : SplashRouterEvent()

    /** The territory picker. */
    object TerritorySelection : SplashRouterEvent()

    /** A debug build's direct navigation: the debug options stay on the splash. */
    object DirectNavigation : SplashRouterEvent()

    /** A pending deep link that needs the user signed in first. */
    object DeepLink : SplashRouterEvent()

    /** The profile picker; [isSessionTimer] when the session timer asked for it. */
    data class WhoIsWatching(val isSessionTimer: Boolean) : SplashRouterEvent()
}
