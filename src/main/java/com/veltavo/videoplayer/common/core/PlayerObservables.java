/*
 * Contract for the player's event streams, on top of overlay controls: ad plugin events,
 * fullscreen mode, player state, session start, up-next clicks and video completion.
 * SkipSectionController needs this type as one of its three bounds on an attached player.
 */
package com.veltavo.videoplayer.common.core;

import com.veltavo.videoplayer.common.contentmodel.MediaItem2;
import com.veltavo.videoplayer.common.events.VideoCompletedEvent;
import com.veltavo.videoplayer.common.overlay.OverlayControls;
import com.veltavo.videoplayer.common.plugin.ads.AdsPluginEvent;

import io.reactivex.Observable;

import kotlin.Unit;

public interface PlayerObservables extends OverlayControls {
   Observable<AdsPluginEvent> getAdEventObservable();

   Observable<FullScreenMode> getFullscreenModeObservable();

   Observable<PlayerState> getPlayerStateObservable();

   Observable<Unit> getSessionStartObservable();

   Observable<MediaItem2> getUpNextClickedObservable();

   Observable<VideoCompletedEvent> getVideoCompletedObservable();
}
