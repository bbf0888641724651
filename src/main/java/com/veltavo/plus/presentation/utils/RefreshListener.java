/*
 * Callback interface invoked to ask its implementer to refresh.
 */
package com.veltavo.plus.presentation.utils;

public interface RefreshListener {
    void refresh();
}
