/*
 * Contract for playing a media item resolved through a ContentResolver with an SSAI ad plugin,
 * exposing the current item and every resolver result as RxJava observables.
 */
package com.veltavo.playlist;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;
import com.veltavo.videoplayer.common.plugin.ads.ssai.SsaiAdPlugin;
import com.veltavo.videoplayer.common.providers.ContentResolver;
import com.veltavo.videoplayer.common.providers.ContentResolverResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public interface PlaylistPlayer {
    Observable<MediaItem2> observeContent();

    Observable<ContentResolverResult> observeResolverResults();

    /**
     * The returned Disposable is the handle for the playback work this call starts; disposing it
     * ends that subscription.
     */
    Disposable startPlayback(MediaItem2 mediaItem, ContentResolver contentResolver, SsaiAdPlugin<?> adPlugin);
}
