/*
 * Base ViewModel whose subclasses expose a Flow of pictorial rating flag states for observers to
 * collect.
 */
package com.veltavo.plus.legacy.contentrating.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.legacy.contentrating.model.PictorialRatingFlagState;

import kotlinx.coroutines.flow.Flow;

public abstract class ContentRatingViewModel extends ViewModel {
    public abstract Flow<PictorialRatingFlagState> getEvents();
}
