package com.veltavo.plus.di

import com.veltavo.plus.GooglePlayMobileApplication
import com.veltavo.plus.common.profile.data.states.ProfileStateStore
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's start: the application (GooglePlayMobileApplication) starts Koin with the start's
 * module lists and its plugins.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = GooglePlayMobileApplication::class,
    shadows = [ShadowSoLoader::class],
    instrumentedPackages = ["com.facebook.soloader"],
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
}
