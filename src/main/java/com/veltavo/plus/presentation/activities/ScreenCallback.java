package com.veltavo.plus.presentation.activities;

/**
 * Called with the result code of the screen that was selected.
 */
public interface ScreenCallback {
    void onScreenSelected(int resultCode);
}
