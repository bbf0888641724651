package com.veltavo.plus.parentalControls.presentation.requestPin;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.parentalControls.presentation.requestPin.models.RequestPinEvent;
import com.veltavo.plus.parentalControls.presentation.requestPin.models.RequestPinState;

import kotlinx.coroutines.flow.Flow;

/**
 * A request PIN screen that edits the PIN one digit at a time and exposes UI state and one-off
 * events as flows.
 */
public abstract class RequestPinViewModel extends ViewModel {
    public abstract void clearPin();

    public abstract void deleteDigit();

    /**
     * Adds a single character to the PIN being entered.
     */
    public abstract void enterDigit(char digit);

    /**
     * Receives the id of the profile whose PIN is asked for; the screen hands it in when it opens.
     */
    public abstract void forgotPin(String currentPin);

    public abstract Flow<RequestPinEvent> observeEvents();

    public abstract Flow<RequestPinState> observeUiState();

    public abstract void submitPin();
}
