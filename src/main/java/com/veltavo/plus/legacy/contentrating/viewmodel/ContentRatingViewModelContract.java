package com.veltavo.plus.legacy.contentrating.viewmodel;

import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel;
import com.veltavo.plus.legacy.contentrating.model.ContentRatingState;
import com.veltavo.plus.legacy.contentrating.model.PictorialRatingFlagState;

import kotlinx.coroutines.flow.e;
import kotlinx.coroutines.q0;

public interface ContentRatingViewModelContract {
    /**
     * Handles one user action on a rating model together with the pictorial flag state.
     */
    void handleAction(ContentRatingModel model, PictorialRatingFlagState state);

    /**
     * Flow of UI states to collect.
     */
    e<ContentRatingState> getUiState();

    /**
     * Work is launched in the scope the caller passes in.
     */
    void start(q0 scope);
}
