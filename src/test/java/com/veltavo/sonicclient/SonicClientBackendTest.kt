/*
 * Runs the client from SonicClientProvider against a local BackendStandIn, which is started before
 * and stopped after each test. The client uses an in-memory token handler that it reads and
 * writes. The tests cover token changes on sign-in, playback errors carried inside the response,
 * and player attributes created on first request.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.api.SonicService
import com.veltavo.sonicclient.handlers.SonicMetaHandler
import com.veltavo.sonicclient.handlers.TokenHandler
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.sonicclient.model.SDeviceInfo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.stubs.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SonicClientBackendTest {
    private lateinit var backend: BackendStandIn
    private lateinit var service: SonicService
    /**
     * Starts with no token and keeps whatever the client stores, so the tests can read the current
     * token back.
     */
    private val tokens = object : TokenHandler {
        private var token: String? = null
        override fun getToken(): String? = token
        override fun setToken(token: String?) {
            this.token = token
        }
    }

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        // The base URL setting of the client points at the stand-in's port on this machine.
        service = SonicClientProvider().init(
            false,
            backend.start(),
            tokens,
            SonicMetaHandler(),
            null,
            SonicService.Params(
                sonicRealm = "dplusapac",
                clientId = "android-client",
                appName = "dplus_apac",
                appVersionName = "17.6.4",
                deviceId = "device-1",
                configName = "artemis-android",
                osName = "ANDROID"
            ),
            "dplusapac"
        )
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun signInReplacesTheTokenAndAWrongPasswordKeepsIt() {
        val anonymous = service.getAnonymousToken().blockingGet().token
        val refused = service.loginWithCredentials("site", "arkose", "viewer@example.com", "wrong")
            .test().await().errors().single() as RetrofitException
        assertEquals(401, refused.httpStatusCode)
        assertEquals("unauthorized", refused.sonicCode)
        // The refused sign-in must leave the anonymous token in place.
        assertEquals(anonymous, tokens.getToken())

        service.loginWithCredentials("site", "arkose", "viewer@example.com", "secret-pass").blockingGet()
        val user = runBlocking { service.getUserSuspend() }
        assertEquals("viewer@example.com", user.username)
        assertNotNull(runBlocking { service.getSelectedProfileSuspend() }.profileName)
    }

    @Test
    fun playbackCarriesItsErrorBesideTheVideo() {
        // With no token yet the call still emits a response: the error comes as
        // playback.exception, while video is filled.
        val refused = service.getVideoPlayback(SVideoPlaybackInfo("video-1", SDeviceInfo(), null)).blockingFirst()
        assertEquals("InvalidToken", refused.playback!!.exception!!.sonicCode)
        assertEquals("The Delta", refused.video!!.name)

        service.getAnonymousToken().blockingGet()
        val playback = service.getVideoPlayback(SVideoPlaybackInfo("video-1", SDeviceInfo(), null)).blockingFirst()
        assertEquals(null, playback.playback!!.exception)
        // The stream URL is built on the backend's base URL, so the expected value follows
        // whatever address the backend started on.
        assertEquals(backend.baseUrl() + "streams/video-1/manifest.mpd", playback.playback!!.streaming!!.single().url)
    }

    @Test
    fun missingPlayerAttributesAreCreatedForTheNamespace() {
        service.getAnonymousToken().blockingGet()
        // The namespace mobile has no attributes yet, so the call returns a new record with that
        // id and no audio language.
        val created = service.getUserPlayerAttributes("mobile").blockingFirst()
        assertEquals("mobile", created.id)
        assertEquals(null, created.audioLanguage)
    }
}
