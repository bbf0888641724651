/*
 * Contract for saving playback progress: saveProgress records a video id, position and completion
 * flag for a media source, and reports the outcome as a Completable.
 */
package com.veltavo.progress;

import com.veltavo.videoplayer.common.core.MediaSource;

import io.reactivex.Completable;

public interface ProgressSaver {
   Completable saveProgress(MediaSource source, boolean completed, String videoId, long position);
}
