package com.veltavo.plus.presentation.fragments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.gi.presentation.contracts.UserTokenContract
import com.veltavo.gi.presentation.react.GiReactActivity
import com.veltavo.luna.presentation.debug.DebugActivity
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.drawnContrast
import com.veltavo.plus.presentation.activities.MobileGooglePlayDebugActivity
import com.veltavo.plus.splash.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Onboarding: the launcher's splash graph opens its onboarding destination, the welcome screen,
 * with its view models from the started app's Koin graph; it offers the cheapest plan the
 * backend stand-in sells.
 */
class WelcomeScreenTest : AppOnBackendTest() {
    private lateinit var splash: SplashActivity
    private val host get() = splash.supportFragmentManager.findFragmentById(R.id.splashHostFragment) as NavHostFragment

    private fun openWelcome(): WelcomeFragment {
        splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        host.navController.navigate(R.id.onBoardingFragment)
        shadowOf(Looper.getMainLooper()).idle()
        return host.childFragmentManager.primaryNavigationFragment as WelcomeFragment
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSplashGraphsOnboardingDestinationShowsTheWelcomeScreenWithThePlanPrice() {
        val welcome = openWelcome()
        val price = welcome.requireView().requireViewById<TextView>(R.id.welcomePrice)
        awaitMain { price.isVisible && price.text.isNotEmpty() }
        // The backend sells monthly (4.99), quarterly and yearly plans.
        assertEquals(splash.getString(R.string.welcome_price, "$4.99"), price.text.toString())
        val description = welcome.requireView().requireViewById<TextView>(R.id.welcomeDescription)
        assertEquals(splash.getString(R.string.welcome_description), description.text.toString())
        // Nothing loads on opening: no spinner (it shows only while a restore runs).
        assertFalse(welcome.requireView().requireViewById<View>(R.id.loading).isVisible)
        // The sign-in button's dark text reads on its primary background.
        assertTrue(welcome.requireView().requireViewById<View>(R.id.welcomeSignIn).drawnContrast() > 4.5)
    }

    /** Sign-in: the token the welcome screen's sign-in flow hands back signs the user in, and the screen goes on to the splash. */
    @Test
    fun theWelcomeScreensSignInGoesOnToTheSplash() {
        goOnline()
        openWelcome().requireView().requireViewById<View>(R.id.welcomeSignIn).performClick()
        val flow = shadowOf(splash).nextStartedActivityForResult
        assertEquals(GiReactActivity::class.java.name, flow.intent.component?.className)
        // The GI sign-in script's part: it signs in at the backend and hands back the user's token.
        shadowOf(splash).receiveResult(flow.intent, Activity.RESULT_OK, UserTokenContract.createResultIntent(signedInToken()))
        awaitMain { host.navController.currentDestination?.id == R.id.splashFragment }
    }

    private fun signedInToken(): String {
        val login = java.net.URL(backend.baseUrl() + "login").openConnection() as java.net.HttpURLConnection
        login.requestMethod = "POST"
        login.doOutput = true
        login.outputStream.use { it.write("""{"credentials":{"username":"viewer@example.com","password":"secret-pass"}}""".toByteArray()) }
        return Regex("\"token\":\"([^\"]+)\"").find(login.inputStream.readBytes().decodeToString())!!.groupValues[1]
    }

    /** Debug screens: the welcome screen's debug options open the app's router's debug settings, whose switches flip. */
    @Test
    fun theDebugOptionsOpenTheDebugSettings() {
        openWelcome().requireView().requireViewById<View>(R.id.debugOptionsButton).performClick()
        val opened = shadowOf(splash).nextStartedActivity
        assertEquals(MobileGooglePlayDebugActivity::class.java.name, opened.component?.className)

        val debug = Robolectric.buildActivity(MobileGooglePlayDebugActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = debug.supportFragmentManager.findFragmentById(R.id.settings_container) as PreferenceFragmentCompat
        val downloads = settings.findPreference<SwitchPreferenceCompat>(debug.getString(R.string.downloads_enabled_key))!!
        // Each entry is titled in words, not by its preference key.
        assertEquals("Create account", settings.findPreference<Preference>(debug.getString(R.string.create_account_key))!!.title.toString())
        // The view model writes the flipped flag and the switch shows the stored value read back.
        val before = downloads.isChecked
        downloads.performClick()
        awaitMain { downloads.isChecked != before }
        // Its Luna settings open the page SDK's debug screen (a screen the manifest declares, as on a device).
        shadowOf(debug.application).checkActivities(true)
        settings.findPreference<Preference>(debug.getString(R.string.luna_settings_key))!!.performClick()
        val luna = shadowOf(debug).nextStartedActivity
        assertEquals(DebugActivity::class.java.name, luna.component?.className)
        Robolectric.buildActivity(DebugActivity::class.java, luna).setup()
    }
}
