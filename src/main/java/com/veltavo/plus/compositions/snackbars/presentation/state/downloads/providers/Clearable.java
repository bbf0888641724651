/*
 * Declares a single clear operation for implementers that hold state which can be reset.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.downloads.providers;

public interface Clearable {
    void clear();
}
