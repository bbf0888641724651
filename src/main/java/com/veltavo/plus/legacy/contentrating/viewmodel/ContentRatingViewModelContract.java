/*
 * Contract for a content rating screen. start receives the coroutine scope for its work,
 * handleAction takes a model together with a pictorial flag state, and getUiState exposes a Flow
 * of ContentRatingState values to observe.
 */
package com.veltavo.plus.legacy.contentrating.viewmodel;

import com.veltavo.plus.legacy.contentrating.model.ContentRatingModel;
import com.veltavo.plus.legacy.contentrating.model.ContentRatingState;
import com.veltavo.plus.legacy.contentrating.model.PictorialRatingFlagState;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public interface ContentRatingViewModelContract {
    void handleAction(ContentRatingModel model, PictorialRatingFlagState state);

    Flow<ContentRatingState> getUiState();

    void start(CoroutineScope scope);
}
