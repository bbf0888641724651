package com.veltavo.plus.presentation.cards.viewmodels.videocard;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState;
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel;
import com.veltavo.plus.presentation.video.models.ListVideoModel;

import kotlinx.coroutines.flow.Flow;

/**
 * View model for video cards, exposing state and models as separate flows.
 */
public abstract class VideoCardViewModel extends ViewModel {
    public abstract Flow<VideoCardState> observeState();

    public abstract Flow<VideoCardModel> observeModels();

    /**
     * Called when the user picks a video from the list.
     */
    public abstract void selectVideo(ListVideoModel listVideoModel);
}
