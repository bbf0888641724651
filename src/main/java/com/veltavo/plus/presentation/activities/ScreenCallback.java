package com.veltavo.plus.presentation.activities;

/**
 * Called with the index of the screen that was selected.
 */
public interface ScreenCallback {
    void onScreenSelected(int i);
}
