/*
 * Resolves a media item, a download or an offline copy into a ContentResolverResult wrapped in an
 * RxJava Single; every default emits NoOp, so implementations override only the paths they
 * support.
 */
package com.veltavo.videoplayer.common.providers

import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import io.reactivex.Single

interface ContentResolver {
    fun load(mediaItem: MediaItem2, id: String?): Single<ContentResolverResult> {
        // Defaults succeed on subscription and never signal an error; id may be null.
        return Single.create { emitter ->
            emitter.onSuccess(ContentResolverResult.NoOp)
        }
    }

    fun loadDownload(contentId: String, downloadId: String, videoQuality: String): Single<ContentResolverResult> {
        return Single.create { emitter ->
            emitter.onSuccess(ContentResolverResult.NoOp)
        }
    }

    fun loadOffline(contentId: String, downloadId: String, videoQuality: String): Single<ContentResolverResult> {
        return Single.create { emitter ->
            emitter.onSuccess(ContentResolverResult.NoOp)
        }
    }
}
