package com.veltavo.plus.splash.router

import com.veltavo.plus.splash.router.presentation.events.SplashRouterEvent

/**
 * Picks the first screen after the splash for a signed-in user from how the app was launched.
 */
interface SplashRouter {
    suspend fun launchEvent(
        isFromNotification: Boolean,
        isFirstRun: Boolean,
        isFromDeepLink: Boolean
    ): SplashRouterEvent
}
