/*
 * Overlay contract that takes one player object implementing player observables, playlist control
 * and DRM info together, and then shows, stops and cleans up the overlay.
 */
package com.veltavo.overlay.extraoverlay;

import com.veltavo.videoplayer.common.core.DrmInfo;
import com.veltavo.videoplayer.common.core.PlayerObservables;
import com.veltavo.videoplayer.common.core.PlaylistController;

public interface ExtraOverlay {

    <P extends PlayerObservables & PlaylistController & DrmInfo> void attachPlayer(P player);

    void show();

    void cleanUp();

    void onStop();

    /**
     * Callback that switches visibility with a single flag.
     */
    interface OverlayVisibility {
        void setVisibility(boolean isVisible);
    }

}
