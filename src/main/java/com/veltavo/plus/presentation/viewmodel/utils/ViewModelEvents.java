/*
 * Contract exposing LiveData for close, back-navigation and refresh signals carried as Unit, a
 * loading flag, and messages wrapped in Event.
 */
package com.veltavo.plus.presentation.viewmodel.utils;

import androidx.lifecycle.LiveData;

import com.veltavo.newCommons.event.Event;
import com.veltavo.plus.presentation.models.ArkoseEvent;

import kotlin.Unit;

public interface ViewModelEvents {
    LiveData<Unit> getClose();

    LiveData<Boolean> getLoading();

    LiveData<Event<ArkoseEvent>> getMessages();

    LiveData<Unit> getNavigateBack();

    LiveData<Unit> getRefresh();
}
