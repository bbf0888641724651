package com.veltavo.plus.territorypicker.presentation.viewmodels;

import androidx.lifecycle.u0;

import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerState;

import kotlinx.coroutines.flow.e;

public abstract class TerritoryPickerViewModel extends u0 {
    /**
     * Flow of territory picker state for the UI to collect.
     */
    public abstract e<TerritoryPickerState> getTerritories();

    /**
     * Takes the chosen territory as a string.
     */
    public abstract void selectTerritory(String str);
}
