/*
 * Contract for presenting a track-selection screen. show, hide and refresh manage its display,
 * select methods set audio, subtitle and text tracks, and apply or cancel ends the choice.
 * getCloseObservable signals closing, and setPlayerAttributes passes in the player configuration.
 */
package com.veltavo.tracks.selection;

import com.veltavo.playerview.PlayerViewConfig;
import com.veltavo.tracks.text.TextTrack;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

public interface TrackSelectionPresenter {
   void apply();

   void cancel();

   void clear();

   Observable<Unit> getCloseObservable();

   void hide();

   void refresh();

   void selectAudioTracks(List<String> tracks);

   void selectSubtitleTracks(List<String> tracks);

   void selectTextTrack(TextTrack track);

   void setPlayerAttributes(PlayerViewConfig attributes);

   void setSubtitlesEnabled(boolean enabled);

   void show();
}
