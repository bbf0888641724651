/*
 * Checks that starting the application joins the SDK's definitions to the Koin that the
 * application starts itself. LunaStartTestApplication starts the global Koin with only the billing
 * module and then runs LocalizedApplication.onCreate. Koin's get() throws for any type with no
 * definition, so each lookup in the test requires that the base onCreate registered that type.
 * stopKoin after each test clears the global context for the next application Robolectric creates.
 */
package com.veltavo.luna.di

import org.robolectric.RuntimeEnvironment
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.ContentFeature
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.analytics.AnalyticsTracker
import com.veltavo.luna.features.localization.LanguageManager
import com.veltavo.luna.presentation.LocalizedApplication
import com.veltavo.sonicclient.SonicClientProvider
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Starts Koin before the SDK's base application's onCreate, as the app's BaseApplication does. */
class LunaStartTestApplication : LocalizedApplication() {
    override fun onCreate() {
        startKoin {
            androidContext(this@LunaStartTestApplication)
            modules(googleBillingModule())
        }
        // Koin is started first so that a global context already exists when the base onCreate
        // runs.
        super.onCreate()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = LunaStartTestApplication::class)
class LunaStartTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun applicationStartJoinsTheSdkModulesToTheAppsKoin() {
        val app = RuntimeEnvironment.getApplication() as LunaStartTestApplication
        // This returns the Koin started in onCreate, and it throws if none was started.
        val koin = GlobalContext.get()
        // Every feature the app's modules get() is registered, with all it constructs.
        koin.get<LunaSdk>()
        koin.get<ContentFeature>()
        koin.get<LoginFeature>()
        koin.get<UserFeature>()
        koin.get<com.veltavo.luna.features.PageNavigationController>()
        koin.get<AnalyticsTracker>()
        koin.get<SonicClientProvider>()
        // The language manager is the one the application created before Koin started.
        assertSame(app.languageManager, koin.get<LanguageManager>())
    }
}
