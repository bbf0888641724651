package com.veltavo.plus.presentation.fragments

import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.GooglePlayMobileApplication
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.di.ShadowProviderInstaller
import com.veltavo.plus.di.ShadowSoLoader
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Onboarding: the launcher's splash graph opens its onboarding destination, the welcome screen,
 * with its view models from the started app's Koin graph; it offers the cheapest plan the
 * backend stand-in sells.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = GooglePlayMobileApplication::class,
    shadows = [ShadowSoLoader::class, ShadowProviderInstaller::class],
    instrumentedPackages = ["com.facebook.soloader", "com.google.android.gms.security"],
)
class WelcomeScreenTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSplashGraphsOnboardingDestinationShowsTheWelcomeScreenWithThePlanPrice() {
        val backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        val url = backend.start()
        try {
            loadKoinModules(module {
                single<LocalConfigDataSource> { LocalConfigDataSource { DplusApacConfigProvider().config.copy(url = url) } }
            })
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val host = splash.supportFragmentManager.findFragmentById(R.id.splashHostFragment) as NavHostFragment
            host.navController.navigate(R.id.onBoardingFragment)
            shadowOf(Looper.getMainLooper()).idle()

            val welcome = host.childFragmentManager.primaryNavigationFragment
            assertTrue(welcome is WelcomeFragment)
            val price = welcome!!.requireView().requireViewById<TextView>(R.id.welcomePrice)
            awaitMain { price.isVisible && price.text.isNotEmpty() }
            // The backend sells monthly (4.99), quarterly and yearly plans.
            assertEquals(splash.getString(R.string.welcome_price, "$4.99"), price.text.toString())
            val description = welcome.requireView().requireViewById<TextView>(R.id.welcomeDescription)
            assertEquals(splash.getString(R.string.welcome_description), description.text.toString())
        } finally {
            backend.stop()
        }
    }

    private fun awaitMain(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
