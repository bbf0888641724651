package com.veltavo.plus.di

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.mobile.ViewIds
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import com.veltavo.plus.GooglePlayMobileApplication
import com.veltavo.plus.presentation.fragments.WelcomeFragment
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.plus.common.profile.data.states.ProfileStateStore
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * The app's start: the application (GooglePlayMobileApplication) starts Koin with the start's
 * module lists and its plugins; the launcher (SplashActivity) opens the splash flow.
 */
class AppStartTest : AppOnBackendTest() {

    @Test
    fun applicationStartsKoinAndItsPlugins() {
        assertTrue(RuntimeEnvironment.getApplication() is GooglePlayMobileApplication)
        // What the application's onCreate injects resolves from the started graph.
        koin.get<WatchNextDataRefreshHandler>()
        koin.get<ProfileStateStore>()
    }

    @Test
    fun theLauncherOpensTheSplashFlow() {
        // The device is online (Robolectric's default network is not validated), so the
        // flow takes the online launch mode.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val host = splash.supportFragmentManager.findFragmentById(R.id.splashHostFragment) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.currentDestination?.id)
        // The flow (token, config, features, paywall check, countdown) goes on: a guest's
        // next screen is the onboarding destination.
        val deadline = System.currentTimeMillis() + 20_000
        while (host.navController.currentDestination?.id == R.id.splashFragment && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
        assertEquals(R.id.onBoardingFragment, host.navController.currentDestination?.id)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WelcomeFragment)
    }

    @Test
    fun anOfflineLaunchOpensTheMainScreenWithItsTabs() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        // Robolectric's default network is not validated: the app launches offline, and the
        // splash's Home route starts the main screen instead of onboarding.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 20_000
        var next = shadowOf(splash).nextStartedActivity
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            next = shadowOf(splash).nextStartedActivity
        }
        val main = Robolectric.buildActivity(
            Class.forName(next!!.component!!.className).asSubclass(LunaMainActivity::class.java), next,
        ).setup().get()
        assertTrue(splash.isFinishing)
        // The tabs are the backend's navigation (its bottom menu).
        val navBar = main.findViewById<BottomNavigationView>(ViewIds.lunaNavBar)!!
        awaitMain { navBar.menu.size() > 0 }
        assertEquals(listOf("Home", "Shows"), (0 until navBar.menu.size()).map { navBar.menu.getItem(it).title.toString() })
    }
}
