/*
 * Chooses the splash screen's next destination, WhoIsWatching or Home. The decision uses the
 * session timer flag, where the launch came from, the launch mode and whether this is a first run.
 */
package com.veltavo.plus.splash.router

import com.veltavo.plus.business.sessiontimer.domain.usecase.IsSessionTimerEnabled
import com.veltavo.plus.offlinesupport.domain.models.LaunchMode
import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase
import com.veltavo.plus.splash.router.presentation.events.SplashRouterEvent

internal class LaunchEventRouter(
    private val forceWhoIsWatching: Boolean,
    private val getLaunchModeUseCase: GetLaunchModeUseCase,
    private val getWhoIsWatchingUseCase: IsSessionTimerEnabled,
) : SplashRouter {

    override suspend fun launchEvent(
        isFromNotification: Boolean,
        isFirstRun: Boolean,
        isFromDeepLink: Boolean
    ): SplashRouterEvent {
        val isWhoIsWatchingEnabled = getWhoIsWatchingUseCase.execute()
        // who-is-watching can be forced
        val shouldShowWhoIsWatching = forceWhoIsWatching || when {
            // This branch runs only when forceWhoIsWatching is false, because || short-circuits.
            // The launch mode is queried only when the flag is on and the launch came from neither
            // a deep link nor a notification.
            isWhoIsWatchingEnabled && !isFromDeepLink && !isFromNotification -> {
              getLaunchModeUseCase.execute() != LaunchMode.Offline
            }
            else -> false
        }

        return when {
            // The event carries the flag value, not the forced result. For example, when forced
            // with the flag off, the result is WhoIsWatching(false). A first run reached from a
            // deep link still routes here.
            shouldShowWhoIsWatching || isFirstRun -> SplashRouterEvent.WhoIsWatching(isWhoIsWatchingEnabled)
            else -> SplashRouterEvent.Home
        }
    }
}
