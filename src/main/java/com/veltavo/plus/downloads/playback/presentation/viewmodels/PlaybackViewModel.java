/*
 * Declares what a playback view model must offer: a Flow of DownloadState values and a release
 * method.
 */
package com.veltavo.plus.downloads.playback.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.downloads.playback.presentation.models.DownloadState;

import kotlinx.coroutines.flow.Flow;

public abstract class PlaybackViewModel extends ViewModel {
    public abstract Flow<DownloadState> getPlaybackState();

    public abstract void release();
}
