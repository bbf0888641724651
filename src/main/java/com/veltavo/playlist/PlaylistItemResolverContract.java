package com.veltavo.playlist;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiAdPlugin;
import com.veltavo.videoplayer.common.providers.ContentResolver;
import com.veltavo.videoplayer.common.providers.ContentResolverResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** The playlist's item resolver as the player facade takes it: resolved items and what the resolver gave. */
public interface PlaylistItemResolverContract {
    Observable<MediaItem2> observeContent();

    Observable<ContentResolverResult> getProvidersObservable();

    Disposable startPlayback(MediaItem2 mediaItem, ContentResolver contentResolver, SsaiAdPlugin<?> adPlugin);
}
