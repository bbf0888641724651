/*
 * Runs a JDK HttpServer on a free loopback port that records each request's Authorization header
 * and body, then replies with whatever status and body the fields hold at that moment. The test
 * points a GpsPlaybackResolver at that server and changes the reply between calls. It checks both
 * the ContentResolverResult parsed from each reply and the JSON the resolver posted.
 */
package com.veltavo.player.resolver.gps

import com.veltavo.capabilities.DeviceCapabilitiesSource
import com.veltavo.capabilities.SimpleApplicationConfiguration
import com.veltavo.deviceinfo.DeviceInfoProvider
import com.veltavo.utils.UserAgentBuilder
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

/** A download's offline playback resources, resolved from a playback resources server on this machine. */
@RunWith(RobolectricTestRunner::class)
class GpsPlaybackResolverTest {
    /**
     * Port 0 lets the system pick a free port, which resolver() reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private var status = 200
    private var body = ""
    /**
     * Requests in arrival order, each the Authorization header (null when absent) paired with the
     * raw body.
     */
    private val requests = mutableListOf<Pair<String?, String>>()

    init {
        server.createContext("/playback/resources") { exchange ->
            requests += exchange.requestHeaders.getFirst("Authorization") to
                exchange.requestBody.readBytes().decodeToString()
            val bytes = body.toByteArray()
            // The content length is the byte count, not the string length, so a body with
            // multi-byte characters is sent in full.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    private fun resolver(): GpsPlaybackResolver {
        val context = RuntimeEnvironment.getApplication()
        // The token supplier returns token-1, which must reach the server as a Bearer header.
        return GpsPlaybackResolver(
            DeviceCapabilitiesSource(context, SimpleApplicationConfiguration(context)),
            DeviceInfoProvider(context, UserAgentBuilder()),
            GPSNetworkClientConfig(
                "http://127.0.0.1:${server.address.port}/", { "token-1" }, "en", "agent", "client", "params", false
            )
        )
    }

    @Test
    fun `an offline request gets the manifest and licence, a refused one the server's status`() {
        body = """{"manifest":{"url":"http://cdn/video.mpd","format":"dash"},
            "drm":{"drmToken":"drm-1","drmEnabled":true,"schemes":{"widevine":{"licenseUrl":"http://lic"}}}}"""

        // An offline load with quality best must ask for both the manifest and the DRM resources.
        val success = resolver().loadOffline("video-1", "download-1", "best").blockingGet()

        val item = (success as ContentResolverResult.Success).item!!
        assertEquals("video-1", item.id)
        assertEquals("http://cdn/video.mpd", item.url)
        assertEquals("dash", item.streamFormat)
        assertEquals("http://lic", item.config!!.licenseUrl)
        assertEquals("drm-1", item.config!!.authorization)
        val (authorization, request) = requests.single()
        assertEquals("Bearer token-1", authorization)
        assertTrue(request, request.contains("\"consumptionType\":\"OFFLINE\""))
        assertTrue(request, request.contains("\"resources\":[\"MANIFEST\",\"DRM\"]"))
        // The quality argument is sent upper-cased, so best becomes BEST.
        assertTrue(request, request.contains("\"videoQuality\":\"BEST\""))

        status = 403
        body = """{"errors":[{"status":"403","code":"access.denied"}]}"""
        // loadDownload asks for the DRM resource only, and a 403 reply becomes an Error that
        // carries the status.
        val refused = resolver().loadDownload("video-1", "download-1", "good").blockingGet()

        assertEquals(403, (refused as ContentResolverResult.Error).status)
        assertTrue(requests.last().second.contains("\"resources\":[\"DRM\"]"))
    }
}
