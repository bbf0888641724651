/*
 * Declares a ViewModel contract for the territory picker. getTerritories streams
 * TerritoryPickerState values as a Flow, and selectTerritory takes the chosen territory as a plain
 * string.
 */
package com.veltavo.plus.territorypicker.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerState;

import kotlinx.coroutines.flow.Flow;

public abstract class TerritoryPickerViewModel extends ViewModel {
    public abstract Flow<TerritoryPickerState> getTerritories();

    public abstract void selectTerritory(String territory);
}
