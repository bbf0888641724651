package com.veltavo.plus.di

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.mobile.ViewIds
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.mobile.presentation.LunaModalPortraitActivity
import com.veltavo.plus.GooglePlayMobileApplication
import com.veltavo.plus.deeplink.DeepLinkRouter
import com.veltavo.plus.presentation.activities.DeepLinkActivity
import com.veltavo.plus.presentation.activities.NoNetworkActivity
import com.veltavo.plus.presentation.fragments.WelcomeFragment
import com.veltavo.plus.splash.ui.SplashActivity
import com.veltavo.plus.common.profile.data.states.ProfileStateStore
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import com.veltavo.plus.domain.usecases.userterms.GetAllUserTermUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        koin.get<GetAllUserTermUseCase>()
    }

    @Test
    fun theLauncherOpensTheSplashFlow() {
        goOnline()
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
    fun aRecreatedLauncherKeepsTheSplashFlow() {
        goOnline()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().recreate()
        val host = splash.get().supportFragmentManager.findFragmentById(R.id.splashHostFragment) as NavHostFragment
        assertEquals(R.id.splashFragment, host.navController.currentDestination?.id)
        // Closed, so its flow does not run on into the next test.
        splash.destroy()
    }

    @Test
    fun anOfflineLaunchOpensTheMainScreenWithItsTabs() {
        // Robolectric's default network is not validated: the app launches offline, and the
        // splash's Home route starts the main screen instead of onboarding.
        val main = launchToMainScreen()
        // The tabs are the backend's navigation (its bottom menu).
        val navBar = main.findViewById<BottomNavigationView>(ViewIds.lunaNavBar)!!
        awaitMain { navBar.menu.size() > 0 }
        assertEquals(listOf("Home", "Shows", "Search", "Downloads"), (0 until navBar.menu.size()).map { navBar.menu.getItem(it).title.toString() })
    }

    @Test
    fun aSignedInLaunchOpensTheMainScreenWithTheActiveProfileInTheHomeToolbar() {
        goOnline()
        openRealm()
        koin.get<LunaSdk>().loginFeature
            .loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        launchToMainScreen()
        // The tabbed pages' home toolbar shows the active profile's icon.
        assertEquals("Asha", toolbarProfileName())
    }

    /**
     * The link resolves to the screen the manifest declares for it (DeepLinkActivity), which hands it to the app's
     * handlers and opens the launcher; its splash runs until [done] holds for the screens it started.
     */
    private fun startFromLink(link: String, done: (List<Intent>) -> Boolean): List<Intent> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.queryIntentActivities(view, 0).single().activityInfo.name)
        val trampoline = Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup().get()
        assertTrue(trampoline.isFinishing)
        val launch = shadowOf(trampoline).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val started = mutableListOf<Intent>()
        val deadline = System.currentTimeMillis() + 20_000
        while (!done(started) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            generateSequence { shadowOf(splash).nextStartedActivity }.forEach { started += it }
        }
        return started
    }

    private fun Intent.isMainScreen() = LunaMainActivity::class.java.isAssignableFrom(Class.forName(component!!.className))

    @Test
    fun aDeepLinkOpensItsPageOverTheMainScreen() {
        // The route is kept until the splash navigates.
        val pageScreen = LunaModalPortraitActivity::class.java.name
        val started = startFromLink("exampleapp://show/river-cities") { it.any { i -> i.component?.className == pageScreen } }
        // The splash starts the main screen, then the link's page over it.
        assertTrue(started.any { it.isMainScreen() })
        val page = started.first { it.component?.className == pageScreen }
        assertEquals("/show/river-cities", PageArguments.fromBundle(page.getBundleExtra("luna_page_arguments")).pageLoadRequest.url)
        assertNull(koin.get<DeepLinkRouter>().getSavedRoute())
        // The review link runs the in-app review (its stand-in shows nothing), clears the route and goes on to the launcher.
        val review = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/review"))).setup().get()
        assertEquals(SplashActivity::class.java.name, shadowOf(review).nextStartedActivity.component?.className)
        assertNull(koin.get<DeepLinkRouter>().getSavedRoute())
    }

    @Test
    fun aTabLinkOnAFreshStartOpensTheMainScreenAtThatTab() {
        // The splash opens the main screen at the link's tab (the start has loaded the tabs), and no page over it.
        val started = startFromLink("exampleapp://shows") { it.any { i -> i.isMainScreen() } }
        val shown = started.single()
        val main = Robolectric.buildActivity(Class.forName(shown.component!!.className).asSubclass(LunaMainActivity::class.java), shown).setup().get()
        val navBar = main.findViewById<BottomNavigationView>(ViewIds.lunaNavBar)!!
        awaitMain { navBar.menu.size() > 0 }
        assertEquals("Shows", navBar.menu.findItem(navBar.selectedItemId).title.toString())
        assertNull(koin.get<DeepLinkRouter>().getSavedRoute())
    }

    @Test
    fun theNoNetworkScreenStaysUntilTheNetworkIsBack() {
        val screen = Robolectric.buildActivity(NoNetworkActivity::class.java).setup().get()
        assertEquals(
            listOf("No internet connection", "Check your connection and try again."),
            listOf(R.id.error_title, R.id.error_message).map { screen.requireViewById<android.widget.TextView>(it).text.toString() },
        )
        val retry = screen.findViewById<android.view.View>(R.id.retry_button)!!
        retry.performClick()
        assertFalse(screen.isFinishing)
        goOnline()
        retry.performClick()
        assertTrue(screen.isFinishing)
    }

}
