package com.veltavo.plus.di

import androidx.navigation.fragment.NavHostFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.BaseApplication
import com.veltavo.plus.common.profile.data.states.ProfileStateStore
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import com.veltavo.plus.splash.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start: the manifest's application (GooglePlayMobileApplication) starts Koin with the
 * start's module lists and its plugins, then the launcher opens its splash flow.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = stopKoin()

    @Ignore("Switch on once DiModules and GooglePlayMobileApplication compile and the manifest names the application")
    @Test
    fun applicationStartsKoinAndTheLauncherOpensTheSplashFlow() {
        assertTrue(RuntimeEnvironment.getApplication() is BaseApplication)
        val koin = GlobalContext.get()
        // What the application's onCreate injects resolves from the started graph.
        koin.get<WatchNextDataRefreshHandler>()
        koin.get<ProfileStateStore>()

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val host = splash.supportFragmentManager.findFragmentById(R.id.splashHostFragment) as NavHostFragment
        // The launcher stays open on the splash flow's first screen.
        assertEquals(R.id.splashFragment, host.navController.currentDestination?.id)
        assertTrue(!splash.isFinishing)
    }
}
