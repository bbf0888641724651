/*
 * Contract for one track-selection list. bindView attaches a TracksPresenter, selectTracks and
 * setEnabled change its state, and observables emit apply, selected and per-track selection
 * events. clearSelection resets the choices and release ends its use.
 */
package com.veltavo.tracks.selection;

import com.veltavo.playerview.tracks.TracksPresenter;
import com.veltavo.tracks.TrackEvents;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

public interface TrackSelectionController {
   Observable<Unit> getApplyObservable();

   Observable<Unit> getSelectedObservable();

   Observable<TrackEvents.SelectionEvent> getTrackSelectedObservable();

   void bindView(TracksPresenter view);

   void clearSelection();

   void release();

   void selectTracks(List<String> tracks);

   void setEnabled(boolean enabled);
}
