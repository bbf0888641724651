/*
 * Base AndroidX ViewModel for a video card that exposes three flows: card state, card models and
 * one-off events. It also takes a video selection through selectVideo. Subclasses supply all the
 * behavior, and each flow is observed separately.
 */
package com.veltavo.plus.presentation.cards.viewmodels.videocard;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState;
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel;
import com.veltavo.plus.presentation.cards.viewmodels.videocard.models.VideoCardEvent;
import com.veltavo.plus.presentation.video.models.ListVideoModel;

import kotlinx.coroutines.flow.Flow;

public abstract class VideoCardViewModel extends ViewModel {
    public abstract Flow<VideoCardState> observeState();

    public abstract Flow<VideoCardModel> observeModels();

    /**
     * One-off events of the card, such as a request to show the item info sheet.
     */
    public abstract Flow<VideoCardEvent> observeEvents();

    public abstract void selectVideo(ListVideoModel listVideoModel);
}
