/*
 * Tracks what the current cast session is playing and exposes it as a list video model plus a
 * live-stream flag. A content id is read from the remote media client once at construction and
 * again on every metadata update. That id feeds a chain that loads the video on an IO thread,
 * delivers it on the main thread, wraps any error into VideoResource, and maps the result to
 * ListVideoModel or null. The metadata callback is registered on the client present at
 * construction and removed from that same client in onCleared.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.features.ContentFeature
import com.veltavo.newCommons.filter
import com.veltavo.newCommons.map
import com.veltavo.newCommons.switchMap
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.mappers.getListVideoModelMapper
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CastViewModel2(
    private val castContext: CastContext,
    contentFeature: ContentFeature
) : ViewModel() {
    /**
     * Holds the playing content id, which is null when there is no session or no media info; it is
     * the single source that drives videoItem.
     */
    private val contentIdLHD = MutableLiveData<String>()
    val videoItem = contentIdLHD
        .filter { !isVideoStreaming() } // No new video is loaded while a live stream is playing
        .switchMap { videoId ->
            LiveDataReactiveStreams.fromPublisher(
                contentFeature
                    .getVideo(videoId)
                    .map { video -> VideoResource(video = video) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn { error -> VideoResource(error = error) }
            )
        }
        .map(VideoResourceToItemMapper)
    /**
     * Despite the name, this holds isVideoStreaming, so it is true only while a live stream is
     * playing, not merely while a session exists.
     */
    private val _castConnected = MutableLiveData(isVideoStreaming())
    val castConnected: LiveData<Boolean>
        get() = _castConnected
    private val mediaCallback = object : RemoteMediaClient.Callback() {
        override fun onMetadataUpdated() {
            super.onMetadataUpdated()
            // The current id is compared first, so metadata updates for the same media do not set
            // the value again.
            if (getCurrentContentId() != contentIdLHD.value) {
                contentIdLHD.value = getCurrentContentId()
            }
            _castConnected.value = isVideoStreaming()
        }
    }

    /**
     * Captured once, so a cast session started after construction never gets the callback
     * registered.
     */
    private val registeredMediaClient: RemoteMediaClient? = getRemoteMediaClient()

    init {
        // Reads the id before registering the callback, so videoItem has a starting value even if
        // no metadata update arrives.
        updateContentId()
        registeredMediaClient?.registerCallback(mediaCallback)
    }

    fun updateContentId() {
        contentIdLHD.value = getCurrentContentId()
    }

    private fun getCurrentContentId(): String? {
        return getRemoteMediaClient()?.mediaInfo?.contentId
    }

    private fun getRemoteMediaClient(): RemoteMediaClient? {
        return castContext.sessionManager.currentCastSession?.remoteMediaClient
    }

    private fun isVideoStreaming(): Boolean {
        return getRemoteMediaClient()?.mediaInfo?.streamType == MediaInfo.STREAM_TYPE_LIVE
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters from the client the callback was registered on in init, even if the
        // session changed since.
        registeredMediaClient?.unregisterCallback(mediaCallback)
    }

    /**
     * Errors and missing videos both map to null, so observers cannot tell a failed load from an
     * absent one.
     */
    private object VideoResourceToItemMapper : (VideoResource) -> ListVideoModel? {
        override fun invoke(videoResource: VideoResource): ListVideoModel? {
            val video = videoResource.video
            if (video == null) {
                return null
            }
            val mapper = getListVideoModelMapper()
            return mapper.invoke(video)
        }
    }

    /**
     * The chain above sets exactly one of the two fields: video on success, error on failure.
     */
    data class VideoResource(
        val video: Video? = null,
        val error: Throwable? = null
    )
}
