/*
 * Callback that receives the new list of track strings whenever tracks change.
 */
package com.veltavo.tracks;

import java.util.List;

public interface TrackListener {
   void onTracksChanged(List<String> tracks);
}
