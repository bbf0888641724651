/*
 * Supplies ExoPlayer's DRM layer with license bytes: key requests are posted synchronously through
 * OkHttp to the ContentConfig license endpoint, while provisioning goes to the default HTTP
 * callback. Network and HTTP failures are wrapped in MediaDrmCallbackException, the type the DRM
 * session expects.
 */
package com.veltavo.drm

import android.net.Uri
import com.veltavo.utils.log.DiscoLogger
import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallbackException
import com.google.android.exoplayer2.upstream.DataSpec
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Response

@Instrumented
class DrmLicenseCallback(
    private val config: ContentConfig,
    private val httpDefaultCallback: HttpMediaDrmCallback,
    private val okHttpClient: OkHttpClient
) : MediaDrmCallback {

    /**
     * Blocks the calling thread until the response arrives; returns the response body, or an empty
     * array when the body is null.
     */
    fun executeLicenseRequest(data: ByteArray): ByteArray {
        val request = config.buildLicenseRequest(data)
        val response: Response
        DiscoLogger.logVerbose("Posting license request: size=${data.size}")
        try {
            response = okHttpClient.newCall(request).execute()
        } catch (e: IOException) {
            // A transport failure carries zero loaded bytes and no headers, with the cause wrapped
            // as a LicenseRequestException.
            throw MediaDrmCallbackException(
                DataSpec.Builder().setUri(request.url.toString()).build(), Uri.EMPTY,
                emptyMap(), /* bytesLoaded= */
                0, LicenseRequestException(e.message, cause = e)
            )
        }
        DiscoLogger.logVerbose("Got license response: code=${response.code} size= ${response.body?.contentLength()}")
        if (response.isSuccessful) {
            return response.body?.bytes() ?: ByteArray(0)
        }
        // use closes the response as the exception leaves; a 403 with a 120-byte body gives
        // bytesLoaded 120 and code 403, while an unknown length gives -1.
        response.use { throw MediaDrmCallbackException(
            DataSpec.Builder().setUri(request.url.toString()).build(),
            Uri.EMPTY,
            response.headers.toMultimap(),
            response.body?.contentLength() ?: 0,
            LicenseResponseException(
                "Got license response: code=${response.code} size= ${response.body?.contentLength()}",
                response.code
            )
        ) }
    }

    override fun executeKeyRequest(
        uuid: UUID,
        encryptedRequest: ExoMediaDrm.KeyRequest
    ): ByteArray {
        DiscoLogger.logVerbose("executeKeyRequest ${config.licenseUrl}")
        // The uuid and any server URL inside the key request are not read; only its data is sent
        // to the configured URL.
        return executeLicenseRequest(encryptedRequest.data)
    }

    override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest
    ): ByteArray {
        return httpDefaultCallback.executeProvisionRequest(uuid, request)
    }
}
