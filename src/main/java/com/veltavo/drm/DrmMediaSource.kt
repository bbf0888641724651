/*
 * Extension helpers for ExoPlayer media source factories and for the DRM license request: DRM is
 * attached only when a session manager provider is given, and license bodies are sent as raw
 * bytes.
 */
package com.veltavo.drm

import android.net.Uri
import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody

fun DashMediaSource.Factory.createDashMediaSource(
    uri: Uri,
    drmProviderManager: DrmSessionManagerProvider?
): DashMediaSource = applyDashDrm(drmProviderManager)
    .createMediaSource(MediaItem.Builder().setUri(uri).build())

/**
 * Builds the same URI-only MediaItem as createDashMediaSource, so both functions yield equivalent
 * sources.
 */
fun DashMediaSource.Factory.createDashMediaSourceFromItem(
    uri: Uri,
    drmProviderManager: DrmSessionManagerProvider?
): DashMediaSource {
    val mediaItem = MediaItem.Builder()
        .setUri(uri)
        .build()
    return applyDashDrm(drmProviderManager).createMediaSource(mediaItem)
}

/**
 * Posts the body as application/octet-stream to licenseUrl with the config's authorization value
 * in the PreAuthorization header; DrmLicenseCallback sends key request data through this.
 */
fun ContentConfig.buildLicenseRequest(
    body: ByteArray
): Request = Request.Builder()
    .addHeader("PreAuthorization", authorization)
    .post(
        RequestBody.create(
            "application/octet-stream".toMediaType(),
            body
        )
    )
    .url(licenseUrl)
    .build()

/**
 * A null provider returns the factory untouched, keeping whatever DRM setup it already had; the
 * Dash and Hls variants below follow the same rule.
 */
fun ProgressiveMediaSource.Factory.applyProgressiveDrm(drmProviderManager: DrmSessionManagerProvider?): ProgressiveMediaSource.Factory =
    drmProviderManager?.let { setDrmSessionManagerProvider(it) } ?: this

fun DashMediaSource.Factory.applyDashDrm(drmProviderManager: DrmSessionManagerProvider?): DashMediaSource.Factory =
    drmProviderManager?.let { setDrmSessionManagerProvider(it) } ?: this

fun HlsMediaSource.Factory.applyHlsDrm(drmProviderManager: DrmSessionManagerProvider?): HlsMediaSource.Factory =
    drmProviderManager?.let { setDrmSessionManagerProvider(it) } ?: this
