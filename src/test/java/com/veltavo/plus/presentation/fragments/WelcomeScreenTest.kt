package com.veltavo.plus.presentation.fragments

import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.splash.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Onboarding: the launcher's splash graph opens its onboarding destination, the welcome screen,
 * with its view models from the started app's Koin graph; it offers the cheapest plan the
 * backend stand-in sells.
 */
class WelcomeScreenTest : AppOnBackendTest() {
    @Test
    fun theSplashGraphsOnboardingDestinationShowsTheWelcomeScreenWithThePlanPrice() {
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
    }
}
