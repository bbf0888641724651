package com.veltavo.mux

import android.content.Context
import com.veltavo.mux.config.MuxAppConfig
import com.veltavo.mux.config.MuxCustomerData
import com.veltavo.mux.config.MuxViewerData
import com.veltavo.mux.di.MuxDi
import com.veltavo.mux.log.MuxLogger
import com.veltavo.mux.model.MuxStreamInfo
import com.veltavo.mux.network.APIService
import com.veltavo.player.cast.state.CastState
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.core.VideoSize
import com.veltavo.videoplayer.common.plugin.PluginSetup
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns one player's callbacks into the playback events of a Mux view. A view starts with
 * [initialize] and ends with [reset] or [release]. Each event carries the playhead and the view's
 * dimensions (video, viewer, customer, app, player size and mode) as they are when it is sent;
 * the events are kept in order in [events], and each view's are posted to the collector
 * ([MuxAppConfig.collectorUrl]) when it ends.
 */
class MuxTracker(
    private val customerData: MuxCustomerData,
    private val viewerData: MuxViewerData,
    private val appMetaData: MuxAppConfig,
    private val apiService: APIService,
) {
    /** One event of the view: its type, the playhead then (ms) and the dimensions sent with it. */
    data class Event(val type: String, val playheadMs: Long, val data: Map<String, String>)

    private val sent = mutableListOf<Event>()
    val events: List<Event> get() = sent

    private var mediaItem: MuxMediaItem? = null
    private var streamInfo: MuxStreamInfo? = null
    private var videoData: String? = null
    private var playheadMs = 0L
    private var durationMs = 0L
    private var playerSize: VideoSize? = null
    private var fullScreen = "false"
    private var viewStarted = false
    private var playing = false
    private var buffering = false
    /** Where the current view's events start in [events]. */
    private var viewStart = 0

    fun initialize(item: MuxMediaItem, info: MuxStreamInfo) {
        mediaItem = item
        streamInfo = info
        viewStarted = true
        viewStart = sent.size
        dispatch("viewstart")
    }

    fun updateMediaItem(item: MuxMediaItem, data: String?) {
        mediaItem = item
        videoData = data
        if (!viewStarted) initialize(item, streamInfo ?: MuxStreamInfo(data)) else dispatch("videochange")
    }

    fun updateStreamInfo(info: MuxStreamInfo) {
        streamInfo = info
    }

    /** Ends the current view, if any, and forgets its video and playhead. */
    fun reset() {
        endView()
        mediaItem = null
        streamInfo = null
        videoData = null
        playheadMs = 0L
        durationMs = 0L
    }

    fun release() = endView()

    fun onPlayerStateChanged(state: PlayerState) {
        when (state) {
            is PlayerState.Buffering -> if (playing) {
                buffering = true
                dispatch("rebufferstart")
            }
            is PlayerState.Playing -> {
                if (buffering) dispatch("rebufferend")
                buffering = false
                if (!playing) dispatch("play")
                playing = true
                dispatch("playing")
            }
            is PlayerState.Paused -> {
                playing = false
                dispatch("pause")
            }
            is PlayerState.Ended -> {
                playing = false
                dispatch("ended")
            }
            is PlayerState.Error -> {
                playing = false
                dispatch("error", mapOf("player_error_message" to (state.message ?: state.throwable?.message).orEmpty()))
            }
            else -> Unit
        }
    }

    fun onAdEvent(event: AdsPluginEvent) {
        when (event) {
            is AdsPluginEvent.AdBreakStarted -> dispatch("adbreakstart")
            is AdsPluginEvent.AdBreakEnded -> dispatch("adbreakend")
            is AdsPluginEvent.AdStarted -> dispatch("adplaying")
            is AdsPluginEvent.AdEnded -> dispatch("adended")
            is AdsPluginEvent.AdClicked -> dispatch("adclicked")
        }
    }

    fun onCastStateChanged(castState: CastState) {
        when (castState) {
            CastState.CONNECTED -> dispatch("castconnected")
            CastState.NOT_CONNECTED -> if (viewStarted) dispatch("castdisconnected")
            else -> Unit
        }
    }

    fun onVideoRendererFormat(format: PlaybackEvent.VideoRendererFormat) = dispatch(
        "renditionchange",
        mapOf(
            "video_source_width" to format.width.toString(),
            "video_source_height" to format.height.toString(),
            "video_source_fps" to format.frameRate.toString(),
            "video_source_bitrate" to format.bitrate.toString(),
        ),
    )

    fun onLoadCompleted(event: PlaybackEvent.LoadCompleted) = dispatch(
        "requestcompleted",
        mapOf(
            "request_url" to event.url,
            "request_bytes_loaded" to event.bytesLoaded.toString(),
            "request_duration" to event.loadDurationMs.toString(),
        ),
    )

    fun onLoadCanceled(event: PlaybackEvent.LoadCanceled) = dispatch("requestcanceled", mapOf("request_url" to event.url))

    fun onLoadError(event: PlaybackEvent.LoadError) = dispatch(
        "requestfailed",
        mapOf("request_url" to event.url, "request_error" to event.error.message.orEmpty()),
    )

    fun setPlayheadPosition(positionMs: Long) {
        playheadMs = positionMs
    }

    fun setDuration(duration: Long) {
        durationMs = duration
    }

    /** Reports the playhead while the view plays. */
    fun dispatchTimeUpdate() {
        if (viewStarted && playing) dispatch("timeupdate")
    }

    fun setPlayerViewSize(size: VideoSize) {
        playerSize = size
    }

    fun setFullScreen(isFullScreen: String) {
        fullScreen = isFullScreen
    }

    /** The hosting screen paused: a playing view is paused with it. */
    fun onLifecycleEvent(event: PluginSetup) {
        if (event == PluginSetup.ON_PAUSE && playing) {
            playing = false
            dispatch("pause")
        }
    }

    private fun endView() {
        if (viewStarted) {
            dispatch("viewend")
            post(sent.subList(viewStart, sent.size).toList())
        }
        viewStarted = false
        playing = false
        buffering = false
    }

    private fun dispatch(type: String, extra: Map<String, String> = emptyMap()) {
        val item = mediaItem
        val data = buildMap {
            put("viewer_user_id", viewerData.viewerUserId)
            put("custom_site_id", customerData.siteId)
            put("custom_ad_strategy", customerData.adStrategy)
            put("player_software", appMetaData.appName)
            put("player_software_version", appMetaData.appVersion)
            put("viewer_device_id", appMetaData.deviceId)
            put("player_is_fullscreen", fullScreen)
            playerSize?.let {
                put("player_width", it.width.toString())
                put("player_height", it.height.toString())
            }
            if (item != null) {
                put("video_id", item.videoId)
                put("video_title", item.title)
                put("video_is_live", item.isLive.toString())
                item.sourceUrl?.let { put("video_source_url", it) }
                item.streamFormat?.let { put("video_stream_format", it) }
            }
            val duration = durationMs.takeIf { it > 0 } ?: item?.durationMs
            duration?.let { put("video_duration", it.toString()) }
            putAll(extra)
        }
        sent += Event(type, playheadMs, data)
        MuxLogger.log("event | $type @ $playheadMs")
    }

    /** Posts a view's events to the collector, as one gzipped JSON body (the API service's headers say so). */
    private fun post(view: List<Event>) {
        val events = JSONArray(view.map { JSONObject(mapOf("type" to it.type, "playheadMs" to it.playheadMs, "data" to JSONObject(it.data))) })
        val body = ByteArrayOutputStream().also { out ->
            GZIPOutputStream(out).use { it.write(JSONObject().put("events", events).toString().toByteArray()) }
        }.toByteArray()
        apiService.saveStats(appMetaData.collectorUrl, body.toRequestBody("application/json".toMediaType()))
            .subscribeOn(Schedulers.io())
            .subscribe({ MuxLogger.log("view sent | ${view.size} events") }, { MuxLogger.log("view not sent | ${it.message}") })
    }

    class Factory {
        fun create(
            context: Context,
            muxCustomerData: MuxCustomerData,
            muxViewerData: MuxViewerData,
            appMetaData: MuxAppConfig,
        ): MuxTracker = MuxTracker(muxCustomerData, muxViewerData, appMetaData, MuxDi.getKoin(context).get())
    }
}
