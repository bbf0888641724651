/*
 * Contract for choosing audio and subtitle tracks. Select methods set the choices, the enable
 * setters turn each kind on or off, and setSelectedTracks binds presenters for both. Observables
 * report audio track events and Unit change signals; clearSelection resets the choices and release
 * frees the selector.
 */
package com.veltavo.tracks.selection;

import com.veltavo.playerview.tracks.TracksPresenter;
import com.veltavo.tracks.TrackEvents;
import com.veltavo.tracks.text.TextTrack;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

public interface AudioSubtitleSelector {
   Observable<TrackEvents.AudioEvent> getAudioTrackObservable();

   Observable<Unit> getAudioObservable();

   Observable<Unit> getSubtitleObservable();

   void clearSelection();

   void release();

   void selectAudioTracks(List<String> tracks);

   void selectTextTrack(TextTrack track);

   void setAudioEnabled(boolean enabled);

   void setSelectedTracks(TracksPresenter audioTracks, TracksPresenter textTracks);

   void setSubtitlesEnabled(boolean enabled);
}
