package com.veltavo.luna

import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.core.models.domain.LunaPreferences
import com.veltavo.luna.data.TokenHandler
import com.veltavo.luna.di.lunaModules
import com.veltavo.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Start job: the splash initialises the SDK with the realm of the app's config, which creates the Sonic client at the realm's url. */
@RunWith(RobolectricTestRunner::class)
class LunaSdkInitTest {
    private lateinit var backend: BackendStandIn
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(lunaModules + googleBillingModule())
        }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** The realm arguments LunaSdkInitializer builds, pointed at the stand-in by the base URL setting. */
    private fun realm() = LunaSdk.InitArgs.Realm(backend.start(), "dplusapac", "artemis-android", "android-client", "dplus_apac", "17.6.4", "dplus")

    @Test
    fun realmInitCreatesTheClientWithAnAnonymousToken() {
        val sdk = koin.get<LunaSdk>()
        assertFalse(sdk.isInitialized())
        sdk.initRealm(realm()).blockingAwait()
        assertTrue(sdk.isInitialized())
        assertTrue(koin.get<TokenHandler>().token!!.isNotBlank())
        // The features reach the backend through the client the init created.
        assertEquals("Help", sdk.contentFeature().getLinkByAlias("help").blockingGet().title)
    }

    @Test
    fun aSignedInUserKeepsTheirTokenOverARestart() {
        koin.get<LunaPreferences>().userToken = "user-token"
        koin.get<LunaSdk>().initRealm(realm()).blockingAwait()
        assertEquals("user-token", koin.get<TokenHandler>().token)
        assertTrue(koin.get<LunaSdk>().loginFeature.getLoginState().isLoggedIn)
    }
}
