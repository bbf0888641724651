/*
 * Runs DrmLicenseCallback.executeKeyRequest against a JDK HttpServer on the loopback interface.
 * Its handler records the PreAuthorization header and the request body. For good-token it answers
 * 200 with a prefix followed by an echo of the body; for anything else it answers 403. The first
 * test points its own ContentConfig at that server. The second takes the config that the app's
 * ContentResolver builds on the backend test base. It expects the refusal to surface as a
 * MediaDrmCallbackException whose cause carries the status.
 */
package com.veltavo.drm

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.sun.net.httpserver.HttpServer
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/** The DRM key request goes to the item's licence server (a local stand-in here) with its token. */
class DrmLicenseCallbackTest : AppOnBackendTest() {
    private lateinit var server: HttpServer
    private var receivedToken: String? = null
    private var receivedBody: ByteArray? = null

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back later through server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/license") { exchange ->
            receivedToken = exchange.requestHeaders.getFirst("PreAuthorization")
            receivedBody = exchange.requestBody.readBytes()
            val (code, reply) = if (receivedToken == "good-token") 200 to "licence-for-" else 403 to "denied"
            // On success the reply is licence-for- followed by the received challenge, so the test
            // can see that the body survived the round trip; a refusal sends only denied.
            val bytes = reply.toByteArray() + (if (code == 200) receivedBody!! else ByteArray(0))
            // The length is declared before writing, so exactly bytes.size bytes must follow.
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun callback(token: String): DrmLicenseCallback {
        val url = "http://127.0.0.1:${server.address.port}/license"
        // The token and the licence URL go into the config, and the same URL is given to the
        // HttpMediaDrmCallback.
        val config = ContentConfig(authorization = token, licenseUrl = url, drmEnabled = true)
        return DrmLicenseCallback(config, HttpMediaDrmCallback(url, DefaultHttpDataSource.Factory()), OkHttpClient())
    }

    @Test
    fun theKeyRequestIsPostedWithTheTokenAndTheLicenceIsReturned() {
        val challenge = byteArrayOf(1, 2, 3)

        val licence = callback("good-token").executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(challenge, ""))

        assertEquals("good-token", receivedToken)
        assertArrayEquals(challenge, receivedBody)
        // The expected licence is the prefix followed by the bytes 1, 2, 3, which is the server's
        // echo of the challenge.
        assertArrayEquals("licence-for-".toByteArray() + challenge, licence)
    }

    /**
     * The licence server of a video as the app's content resolver gives it (the backend stand-in's, which refuses every
     * licence) answers a binary challenge with its refusal; the callback is built as the app's PlayerView builds it.
     */
    @Test
    fun aRefusedLicenceFailsWithTheServersCode() {
        openRealm()
        val resolved = koin.get<ContentResolver>().load(MediaItem2(id = "video-1"), null).test()
        // Polls until the resolver's Single has produced either a value or an error.
        awaitMain { resolved.valueCount() + resolved.errorCount() > 0 }
        // single() and the two !! fail the test if resolution errored or if the item or its config
        // is null.
        val config = (resolved.values().single() as ContentResolverResult.Success).item!!.config!!
        try {
            DrmLicenseCallback(config, HttpMediaDrmCallback(config.licenseUrl, DefaultHttpDataSource.Factory()), OkHttpClient())
                .executeKeyRequest(C.WIDEVINE_UUID, ExoMediaDrm.KeyRequest(byteArrayOf(8, 0, 0x7f, -1), ""))
            fail("a refused licence must not pass")
        } catch (e: MediaDrmCallbackException) {
            // The HTTP status is found on the cause, not on the MediaDrmCallbackException itself.
            val cause = e.cause
            assertTrue(cause is LicenseResponseException)
            assertEquals(403, (cause as LicenseResponseException).code)
        }
    }
}
