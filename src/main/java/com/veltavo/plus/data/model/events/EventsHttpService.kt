/*
 * Sends batches of events as a JSON POST to the endpoint taken from the custom config, authorised
 * with the Luna auth token. sendData checks the config, items, endpoint and token, then serialises
 * a snapshot of the items and enqueues an asynchronous OkHttp call. SendCallback then reports the
 * outcome to the caller's handler. The header strings are computed lazily once and reused for
 * every request.
 */
package com.veltavo.plus.data.model.events

import android.content.Context
import android.os.Build
import com.veltavo.android.events.DiscoveryEvent
import com.veltavo.android.events.exceptions.DiscoveryEventsException
import com.veltavo.android.events.exceptions.RecoverableException
import com.veltavo.android.events.interfaces.IDiscoveryEventHandler
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.luna.LunaSdk
import com.veltavo.newCommons.clientPlatform
import com.veltavo.newCommons.deviceName
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.infrastructure.mappers.ClientPlatformMapper
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.util.ConcurrentModificationException
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import timber.log.Timber

@Instrumented
class EventsHttpService(
    private val context: Context,
    private val lunaSDK: LunaSdk,
    private val configCache: ConfigCache2,
    private val client: OkHttpClient,
    private val gson: Gson,
    private val clientPlatformMapper: ClientPlatformMapper
) : IHttpService {

    /**
     * Media type for the JSON request body.
     */
    private val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
    /**
     * Built on first use as platform:osRelease:app id:version. It is also sent as the User-Agent
     * header.
     */
    private val discoClientHeader by lazy {
        "${clientPlatformMapper.map(context.clientPlatform())}:${Build.VERSION.RELEASE}:dplus_apac:17.6.4"
    }
    /**
     * A browser-style string that repeats the OS release and adds the device name and mapped
     * platform.
     */
    private val userAgent by lazy {
        val platform = clientPlatformMapper.map(context.clientPlatform())
        val version = Build.VERSION.RELEASE
        val name = context.deviceName()
        "Mozilla/$version (Linux; U; $name $version; it; $platform Build/17.6.4)"
    }

    override fun onError(error: DiscoveryEventsException) {
        Timber.tag("Events").e(error)
    }

    override fun sendData(
        items: List<DiscoveryEvent?>?,
        handler: IDiscoveryEventHandler?,
        timestamp: Long
    ) {

        // A missing config, like every other early return here, ends the call without notifying
        // the handler.
        val config = configCache.getCustomConfig() ?: return
        val endPoint = config.eventsConfig?.endpoint.orEmpty()
        val token = lunaSDK.getAuthFeature().getToken()

        // Null or empty batches, and an empty endpoint or token, send nothing.
        if (items.isNullOrEmpty() || !hasEndpointAndToken(endPoint, token)) {
            return
        }

        // If the list changes during copying, the error is logged and the batch is dropped.
        val content: String = try {
            // Serialise a snapshot so the list can change while being written out
            val itemsCopy = CopyOnWriteArrayList(items)
            gson.toJson(itemsCopy)
        } catch (e: ConcurrentModificationException) {
            Timber.e(e)
            return
        }

        // Kept in its own try so a logging failure does not stop the send.
        try {
            Timber.tag("Events").d(content)
        } catch (e: ConcurrentModificationException) {
            Timber.e(e)
        }

        if (content.isEmpty()) {
            return
        }

        val requestBody = content.toRequestBody(mediaType)

        val request = Request.Builder()
            .url(endPoint)
            .post(requestBody)
            .addHeader("Authorization", "Bearer $token")
            .addHeader("X-Disco-Client", discoClientHeader)
            .addHeader("User-Agent", discoClientHeader)
            .addHeader("X-Discovery-User-Agent", userAgent)
            .build()

        // Runs asynchronously, and the callback fires on an OkHttp thread.
        client.newCall(request).enqueue(SendCallback(handler, timestamp))
    }

    private class SendCallback(val handler: IDiscoveryEventHandler?, val timestamp: Long) : Callback {

        /**
         * Network failures reach the handler as a RecoverableException.
         */
        override fun onFailure(call: Call, e: IOException) {
            Timber.tag("Events").e(e)
            handler?.onError(RecoverableException(e))
        }

        /**
         * Every received response counts as success, because the status code is not checked. The
         * body is read in full for the log.
         */
        override fun onResponse(call: Call, response: Response) {
            Timber.tag("Events").d(response.body?.string())
            handler?.onSuccess(timestamp)
        }
    }

    /**
     * True only when both strings are non-empty. Otherwise it logs once.
     */
    private fun hasEndpointAndToken(endpoint: String, token: String): Boolean {
        val hasEndPointAndToken = endpoint.isNotEmpty() && token.isNotEmpty()
        if (!hasEndPointAndToken) {
            Timber.tag("Events").d("Endpoint or token was empty")
        }
        return hasEndPointAndToken
    }

    companion object
}
