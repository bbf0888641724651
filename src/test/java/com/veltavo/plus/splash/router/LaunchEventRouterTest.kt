/*
 * Builds a LaunchEventRouter from the real launch-mode and session-timer use cases over two inline
 * repositories, one answering only whether the timer is on and one returning a fixed launch mode.
 * Each check routes one signed-in launch with given notification, first-run and deep-link flags
 * and compares the splash event the router returns.
 */
package com.veltavo.plus.splash.router

import com.veltavo.plus.business.sessiontimer.domain.repository.SessionTimerRepository
import com.veltavo.plus.business.sessiontimer.domain.usecase.IsSessionTimerEnabled
import com.veltavo.plus.offlinesupport.domain.models.LaunchMode
import com.veltavo.plus.offlinesupport.domain.models.OfflineContent
import com.veltavo.plus.offlinesupport.main.repositories.OfflineSupportRepository
import com.veltavo.plus.offlinesupport.main.usecases.GetLaunchModeUseCase
import com.veltavo.plus.splash.router.presentation.events.SplashRouterEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which screen a signed-in launch opens after the splash. */
class LaunchEventRouterTest {

    /**
     * force goes to the router as its first argument and is false unless a check sets it.
     */
    private fun router(timerEnabled: Boolean, mode: LaunchMode, force: Boolean = false): SplashRouter {
        val timer = object : SessionTimerRepository {
            // A zero timeout and setters that do nothing: of this repository, the checks vary only
            // whether the timer is on.
            override fun getTimeout(): Long = 0
            override fun isTimerEnabled(): Boolean = timerEnabled
            override suspend fun setTimeout(timeout: Long) = Unit
            override suspend fun setTimerEnabled(enabled: Boolean) = Unit
        }
        val offline = object : OfflineSupportRepository {
            // Whatever mode the check names comes back on every fetch, so the router always sees
            // one fixed launch mode.
            override suspend fun fetchOfflineContent() = OfflineContent(mode)
        }
        return LaunchEventRouter(force, GetLaunchModeUseCase(offline), IsSessionTimerEnabled(timer))
    }

    /**
     * runBlocking holds the test thread until launchEvent has its answer.
     */
    private fun SplashRouter.route(notification: Boolean = false, firstRun: Boolean = false, deepLink: Boolean = false) =
        runBlocking { launchEvent(notification, firstRun, deepLink) }

    @Test
    fun sessionTimerShowsWhoIsWatchingOnAPlainOnlineLaunch() {
        // With the timer on, online, and no flags set, the picker event carries true.
        assertEquals(SplashRouterEvent.WhoIsWatching(true), router(true, LaunchMode.Online).route())
        // A link or a notification opens its target instead, and offline only downloads can open.
        assertEquals(SplashRouterEvent.Home, router(true, LaunchMode.Online).route(deepLink = true))
        assertEquals(SplashRouterEvent.Home, router(true, LaunchMode.Online).route(notification = true))
        // Offline wins over the timer: Home, even though the timer is on.
        assertEquals(SplashRouterEvent.Home, router(true, LaunchMode.Offline).route())
    }

    @Test
    fun firstRunOrForcedPickerShowsWhoIsWatchingWithoutTheTimer() {
        assertEquals(SplashRouterEvent.Home, router(false, LaunchMode.Online).route())
        assertEquals(SplashRouterEvent.WhoIsWatching(false), router(false, LaunchMode.Online).route(firstRun = true))
        // Forcing the picker gives it even with a deep link, which with the timer on (third check
        // above) gave Home.
        assertEquals(SplashRouterEvent.WhoIsWatching(false), router(false, LaunchMode.Online, force = true).route(deepLink = true))
    }
}
