package com.veltavo.plus.di

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.GooglePlayMobileApplication
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.presentation.fragments.WelcomeFragment
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.stubs.backend.BackendStandIn
import com.veltavo.plus.common.profile.data.states.ProfileStateStore
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/**
 * The app's start: the application (GooglePlayMobileApplication) starts Koin with the start's
 * module lists and its plugins; the launcher (SplashActivity) opens the splash flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = GooglePlayMobileApplication::class,
    shadows = [ShadowSoLoader::class, ShadowProviderInstaller::class],
    instrumentedPackages = ["com.facebook.soloader", "com.google.android.gms.security"],
)
class AppStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartsKoinAndItsPlugins() {
        assertTrue(RuntimeEnvironment.getApplication() is GooglePlayMobileApplication)
        val koin = GlobalContext.get()
        // What the application's onCreate injects resolves from the started graph.
        koin.get<WatchNextDataRefreshHandler>()
        koin.get<ProfileStateStore>()
    }

    @Test
    fun theLauncherOpensTheSplashFlow() {
        val backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        val url = backend.start()
        try {
            loadKoinModules(module {
                // The app's config, pointed at the backend stand-in on this machine.
                single<LocalConfigDataSource> { LocalConfigDataSource { DplusApacConfigProvider().config.copy(url = url) } }
            })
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
        } finally {
            backend.stop()
        }
    }
}
