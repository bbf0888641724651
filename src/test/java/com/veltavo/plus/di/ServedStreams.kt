package com.veltavo.plus.di

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.veltavo.stubs.backend.BackendStandIn
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Streams that play under Robolectric: each video's stream is a text-only HLS of [seconds] one-second segments (one
 * WebVTT caption cue each), served on this machine; [backendData] is the backend stand-in's data with video-1 and
 * video-2 pointing at them.
 */
class ServedStreams(seconds: Int = 1) : AutoCloseable {
    private val playlist = PLAYLIST.replace(SEGMENT, SEGMENT.repeat(seconds))
    /** While set, every request is answered 404: the streams won't load. */
    @Volatile var gone = false
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = if (exchange.requestURI.path.endsWith(".m3u8")) playlist else CUE
            exchange.sendResponseHeaders(if (gone) 404 else 200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    fun backendData(): File = File.createTempFile("backend", ".json").apply {
        deleteOnExit()
        writeText(listOf("video-1", "video-2").fold(File(BackendStandIn.DEFAULT_DATA).readText()) { data, id ->
            val stream = "{\"type\": \"dash\", \"url\": \"/streams/$id/manifest.mpd\", \"licenseUrl\": \"/drm/license\"}"
            check(stream in data) { "the backend data no longer holds $id's stream" }
            data.replace(stream, "{\"type\": \"hls\", \"url\": \"http://127.0.0.1:${server.address.port}/$id/index.m3u8\"}")
        })
    }

    override fun close() = server.stop(0)

    private companion object {
        const val SEGMENT = "#EXTINF:1.0,\ncaptions.vtt\n"
        const val PLAYLIST = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-PLAYLIST-TYPE:VOD\n${SEGMENT}#EXT-X-ENDLIST\n"
        const val CUE = "WEBVTT\n\n00:00:00.000 --> 00:00:00.500\nHello\n"
    }
}

/** The app on the backend stand-in, its videos played from [ServedStreams] of [seconds] (closed after each test). */
abstract class AppOnServedStreamsTest(seconds: Int = 1) : AppOnBackendTest() {
    protected val streams = ServedStreams(seconds)
    override val backendData by lazy { streams.backendData() }

    @After
    fun closeTheStreams() {
        streams.close()
    }
}

/** Runs the main looper, moving the device clock ExoPlayer's thread waits on, until [condition] holds (15 s at most). */
fun awaitPlayer(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(5)
    }
}

/** [data] with the backend's video page as a playlist player of video-1 and video-2. */
fun playlistPage(data: File): File = data.apply {
    val page = "\"title\": \"The Delta\"},\n      \"relationships\": {\"items\": {\"data\": [{\"type\": \"collectionItem\", \"id\": \"ci-v1\"}]}}}"
    check(page in readText())
    writeText(readText().replace(page, page.replace("Delta\"}", "Delta\", \"templateId\": \"playlist-player\"}")
        .replace("\"ci-v1\"}", "\"ci-ep1\"}, {\"type\": \"collectionItem\", \"id\": \"ci-ep2\"}")))
}
