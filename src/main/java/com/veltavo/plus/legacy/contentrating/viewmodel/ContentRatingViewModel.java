package com.veltavo.plus.legacy.contentrating.viewmodel;

import androidx.lifecycle.u0;

import com.veltavo.plus.legacy.contentrating.model.PictorialRatingFlagState;

import kotlinx.coroutines.flow.e;

/**
 * Android ViewModel that exposes pictorial rating flag events as a flow.
 */
public abstract class ContentRatingViewModel extends u0 {
    public abstract e<PictorialRatingFlagState> getEvents();
}
