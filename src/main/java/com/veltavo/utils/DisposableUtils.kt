/*
 * Provides Rx disposal helpers and a builder for the playable MediaItem2. The addTo extension
 * returns the same disposable, so a subscription can be registered and kept in one expression.
 * DisposableUtils offers the same call as a static method and maps a ContentItem into a
 * MediaItem2.
 */
package com.veltavo.utils

import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.veltavo.videoplayer.common.contentmodel.ContentItem
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.MediaSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Adds this disposable to [compositeDisposable], so clearing the container disposes it.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable = apply {
    compositeDisposable.add(this)
}

object DisposableUtils {
    @JvmStatic
    fun addTo(disposable: Disposable, compositeDisposable: CompositeDisposable): Disposable =
        disposable.addTo(compositeDisposable)

    /** Builds the playable item from a resolved content item, with its title and duration. */
    fun toMediaItem(
        content: ContentItem,
        pluginData: Map<String, Any>,
        config: ContentConfig,
        sourceType: MediaSource
    ): MediaItem2 = MediaItem2(
        id = content.id,
        url = content.url,
        streamFormat = content.streamFormat,
        config = config,
        details = content.details,
        pluginData = pluginData,
        sourceType = sourceType,
        title = content.details?.title,
        metadata = content.details?.duration?.let { MediaItem2.Metadata(duration = MediaItem2.Duration(it)) },
    )
}
