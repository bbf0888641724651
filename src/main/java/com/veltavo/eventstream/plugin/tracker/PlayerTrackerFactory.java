/*
 * Builds a PlaybackTracker from a MediaItem2, a PlayerCallback and the PlayerParameters passed to
 * create.
 */
package com.veltavo.eventstream.plugin.tracker;

import com.veltavo.android.events.callbacks.PlayerCallback;
import com.veltavo.videoplayer.common.contentmodel.MediaItem2;
import com.veltavo.videoplayer.common.plugin.PlayerParameters;

public interface PlayerTrackerFactory {

    PlaybackTracker create(MediaItem2 item, PlayerCallback playerCallback, PlayerParameters playerParameters);

}
