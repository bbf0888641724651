package com.veltavo.player.cast

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.common.images.WebImage
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.data.CastMediaRequest
import org.json.JSONObject

/**
 * Loads content on the connected device: its title, description, image and duration as the media's metadata, and the
 * extra data the app set with [update] (preferred languages, the app's metadata) as the receiver's custom data.
 */
internal class CastMediaLoader(
    private val sessionManager: SessionManager,
    /** The sender's name (the app's label). */
    val displayName: String,
) {
    private val customData = mutableMapOf<String, Any>()

    /** Kept for the loads that follow; a later value of a key replaces the earlier one. */
    fun update(extraCustomData: Map<String, Any>) {
        customData += extraCustomData
    }

    /** Does nothing without a connected session. */
    fun load(request: CastMediaRequest) {
        val client = sessionManager.currentCastSession?.remoteMediaClient ?: return
        val content = request.content
        val live = content.contentType == CastContentData.ContentType.Live
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, content.contentTitle)
            putString(MediaMetadata.KEY_SUBTITLE, content.castMetadata.description)
            val size = content.castMetadata.contentMetadata
            (content.imageUrl ?: content.castMetadata.artUrl.ifEmpty { null })
                ?.let { addImage(WebImage(Uri.parse(it), size.imageWidth, size.imageHeight)) }
        }
        val info = MediaInfo.Builder(content.contentId ?: "")
            .setStreamType(if (live) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
            .apply { if (!live && content.castMetadata.durationMs > 0) setStreamDuration(content.castMetadata.durationMs) }
            .setCustomData(JSONObject(customData.toMap()))
            .build()
        client.load(MediaLoadRequestData.Builder().setMediaInfo(info).setAutoplay(true).build())
    }
}
