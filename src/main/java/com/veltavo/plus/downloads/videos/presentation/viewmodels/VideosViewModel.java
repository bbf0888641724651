package com.veltavo.plus.downloads.videos.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.downloads.videos.presentation.models.DownloadsScreenModel;

import kotlinx.coroutines.flow.Flow;

/**
 * Screen-level holder for the downloaded videos list; back leaves the screen.
 */
public abstract class VideosViewModel extends ViewModel {
    public abstract Flow<DownloadsScreenModel> getVideosState();

    public abstract void onBackClicked();
}
