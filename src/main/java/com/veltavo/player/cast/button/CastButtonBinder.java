package com.veltavo.player.cast.button;

import androidx.mediarouter.app.MediaRouteButton;

/**
 * Allows binding of cast button in UI.
 */
public interface CastButtonBinder {

    /**
     * Binds the cast logic to the given instance of {@link MediaRouteButton}.
     * @param button button to bind.
     */
    void attachButton(MediaRouteButton button);
}
