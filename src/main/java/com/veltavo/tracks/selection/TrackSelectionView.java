/*
 * Contract for the view side of track selection. It emits apply and selected signals, takes audio,
 * subtitle and text track selections, toggles audio and subtitles, binds an audio TracksView, and
 * can be dismissed or have its selection cleared.
 */
package com.veltavo.tracks.selection;

import com.veltavo.playerview.tracks.TracksView;
import com.veltavo.tracks.text.TextTrack;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

public interface TrackSelectionView {
   Observable<Unit> getApplyObservable();

   Observable<Unit> getSelectedObservable();

   void dismiss();

   void selectAudioTracks(List<String> tracks);

   void selectSubtitleTracks(List<String> tracks);

   void selectTextTrack(TextTrack track);

   void setAudioEnabled(boolean enabled);

   void setSubtitlesEnabled(boolean enabled);

   void bindAudioView(TracksView view);

   void clearSelection();
}
