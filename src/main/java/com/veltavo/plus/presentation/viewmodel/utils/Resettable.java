/*
 * Extends the view model event contract with clear and reset operations.
 */
package com.veltavo.plus.presentation.viewmodel.utils;

public interface Resettable extends ViewModelEvents {
    void clear();

    void reset();
}
