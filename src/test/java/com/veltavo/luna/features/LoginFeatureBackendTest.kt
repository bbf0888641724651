/*
 * Runs the login feature and the profile use case, built by the SDK's modules, against a backend
 * started for each test. setUp builds a Koin with koinApplication, which is not the global
 * context, so tearDown closes it directly. It initialises the SonicClientProvider with that Koin's
 * own TokenHandler and SonicMetaHandler, fetches an anonymous token, and only then resolves the
 * LoginFeature. The tests sign in and out with fixed credentials, switch the active profile, and
 * check that a wrong password fails and leaves the user signed out.
 */
package com.veltavo.luna.features

import org.robolectric.RuntimeEnvironment
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.core.models.data.ApiErrors
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.TokenHandler
import com.veltavo.luna.domain.usecases.profiles.ProfileUseCase
import com.veltavo.luna.di.lunaModules
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.handlers.SonicMetaHandler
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
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Account and profile jobs: sign-in and sign-out through the login feature, and a profile switch through the profile
 * use case the profile feature delegates to, as the SDK's modules build them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFeatureBackendTest {
    private lateinit var backend: BackendStandIn
    private lateinit var koin: Koin
    private lateinit var loginFeature: LoginFeature

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        // Each test gets a fresh, independent container, so tokens and preferences never carry
        // over from one test to the next.
        koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(lunaModules + googleBillingModule())
        }.koin
        // The realm the splash initialises: the base URL setting points at the stand-in here.
        koin.get<SonicClientProvider>().init(
            false, backend.start(), koin.get<TokenHandler>(), koin.get<SonicMetaHandler>(), null,
            SonicService.Params(
                sonicRealm = "dplusapac", clientId = "android-client", appName = "dplus_apac",
                appVersionName = "17.6.4", deviceId = "device-1", configName = "artemis-android", osName = "ANDROID"
            ),
            "dplusapac"
        )
        // The provider must be initialised first because init is what gives it the backend's
        // address; the anonymous token is in place before any sign-in.
        koin.get<SonicClientProvider>().getSonicService().getAnonymousToken().blockingGet()
        loginFeature = koin.get()
    }

    @After
    fun tearDown() {
        koin.close()
        backend.stop()
    }

    @Test
    fun signInAndOut() {
        // The subscription starts before sign-in, so the recorded values begin with the state at
        // subscription time.
        val states = loginFeature.observeLoginState().test()
        // Valid preferences appear only after a sign-in and are gone again after logout.
        assertFalse(loginFeature.hasValidPreferences())

        loginFeature.loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        assertTrue(loginFeature.getLoginState().isLoggedIn)
        assertTrue(loginFeature.hasValidPreferences())

        loginFeature.logout().blockingAwait()
        assertFalse(loginFeature.getLoginState().isLoggedIn)
        assertFalse(loginFeature.hasValidPreferences())
        // assertValues needs exactly these three values in order, so a repeated emission would
        // fail the test.
        states.assertValues(AuthState.LoggedOut, AuthState.LoggedIn, AuthState.LoggedOut)
    }

    @Test
    fun aSignedInUserSwitchesProfile() {
        loginFeature.loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        val repository = koin.get<SonicRepository>()
        // After sign-in the backend reports profile-1 as active; the switch below is read back
        // through the same repository.
        assertEquals("profile-1", repository.getActiveProfile().blockingGet().id)

        koin.get<ProfileUseCase>().updateProfile("profile-2", null).blockingAwait()

        assertEquals("profile-2", repository.getActiveProfile().blockingGet().id)
        // An unknown id must end the completable with exactly one error; await() blocks until it
        // finishes.
        assertTrue(koin.get<ProfileUseCase>().updateProfile("no-such-profile", null).test().await().errorCount() == 1)
    }

    @Test
    fun wrongPasswordFailsWithTheBackendsErrorAndStaysSignedOut() {
        val error = loginFeature.loginWithArkose("site-key", "arkose-token", "viewer@example.com", "wrong")
            .test().await().errors().single()
        // The cast fails the test if the login error is of another type; the code and errorCode
        // are the backend's answer to the wrong password.
        error as ApiErrors.AuthenticationError
        assertEquals(401, error.code)
        assertEquals("unauthorized", error.errorCode)
        assertFalse(loginFeature.getLoginState().isLoggedIn)
    }
}
