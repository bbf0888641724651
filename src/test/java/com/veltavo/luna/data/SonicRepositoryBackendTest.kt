/*
 * Checks that a SonicRepository built before any realm exists serves use cases once its
 * SonicClientProvider is initialised against the backend. The repository, provider and
 * TokenHandler are created with the test instance, and each test calls initRealm, which starts the
 * backend and passes its address to provider.init. One test follows the access token from null to
 * the anonymous token and resolves a link; the other turns an unknown alias into a
 * RetrofitException.
 */
package com.veltavo.luna.data

import com.veltavo.luna.domain.usecases.GetLinkUseCase
import com.veltavo.luna.domain.usecases.user.GetAccessTokenUseCase
import com.veltavo.sonicclient.SonicClientProvider
import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SonicRepositoryBackendTest {
    private lateinit var backend: BackendStandIn
    private val provider = SonicClientProvider()
    /**
     * This same instance is handed to provider.init, so the repository reads the token the client
     * receives.
     */
    private val tokenHandler = TokenHandler()

    // Built before the realm is initialised, as the app's use cases are.
    private val repository = SonicRepository(provider, tokenHandler)

    @Before
    fun setUp() {
        // The backend is only started inside initRealm, so every test calls initRealm before using
        // the service.
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun initRealm() {
        // The base URL setting points the client at the stand-in on this machine.
        provider.init(
            false, backend.start(), tokenHandler, SonicMetaHandler(), null,
            SonicService.Params(
                sonicRealm = "dplusapac", clientId = "android-client", appName = "dplus_apac",
                appVersionName = "17.6.4", deviceId = "device-1", configName = "artemis-android", osName = "ANDROID"
            ),
            "dplusapac"
        )
    }

    @Test
    fun useCasesReachTheRealmInitialisedAfterTheyWereBuilt() {
        val getAccessToken = GetAccessTokenUseCase(repository)
        initRealm()
        assertNull(getAccessToken.getAccessToken())

        // Fetching the anonymous token through the service is what fills the token handler that
        // the use case reads.
        val token = provider.getSonicService().getAnonymousToken().blockingGet()
        assertEquals(token.token, getAccessToken.getAccessToken())

        val link = GetLinkUseCase(repository).getLink("help").blockingGet()
        assertEquals("Help", link.title)
        assertEquals("/help", link.href)
    }

    @Test
    fun unknownLinkFailsWithTheBackendsNotFound() {
        initRealm()
        provider.getSonicService().getAnonymousToken().blockingGet()
        // await() blocks until the single ends, and errors().single() fails unless exactly one
        // error arrived.
        val error = GetLinkUseCase(repository).getLink("no-such-link").test().await().errors().single()
        // The cast throws if the error is of another type, and it smart-casts the error for the
        // field reads below.
        error as RetrofitException
        assertEquals(404, error.httpStatusCode)
        assertEquals("NotFound", error.sonicCode)
    }
}
